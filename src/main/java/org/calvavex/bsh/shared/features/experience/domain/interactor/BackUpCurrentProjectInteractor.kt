/*
 * Saves the project the user is currently in as a PreviousProject backup. It first reads the user
 * info, the user type and the user. It then builds a record from the user's current unlock code
 * and hands that record to the put interactor.
 */
package org.calvavex.bsh.shared.features.experience.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.experience.domain.model.PreviousProject
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.model.UserType
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock

class BackUpCurrentProjectInteractor(
        private val coroutineContext: CoroutineContext,
        private val getUserTypeInteractor: GetUserTypeInteractor,
        private val getUserInteractor: GetUserInteractor,
        private val getUserInfoInteractor: GetUserInfoInteractor,
        private val putBackedUpPreviousProjectInteractor: PutBackedUpPreviousProjectInteractor
) {

    /**
     * Runs entirely on the injected coroutine context and returns Unit whether or not a project
     * was saved.
     */
    suspend operator fun invoke() = withContext(coroutineContext) {
        val userInfo = getUserInfoInteractor.invoke()

        val userType = getUserTypeInteractor.invoke()

        when (userType) {
            // A user type of NONE ends the call without saving anything, although the user info
            // has already been fetched by then.
            UserType.NONE -> return@withContext
            else -> Unit
        }

        val getUserOperation = CacheOperation()

        val user = getUserInteractor.invoke(getUserOperation)

        val currentUnlockCode = user.currentUnlockCode

        // The record depends on the unlock code's type. A DEEP_LINK code gives a record with the
        // code's value, project code and site code. An ACCESS_CODE gives a record with the user
        // info's access code, but only when that access code is non-null. Any other case,
        // including no unlock code at all, yields null.
        val previousProject = when {
            currentUnlockCode != null && currentUnlockCode.type == Unlock.UnlockType.DEEP_LINK -> {
                PreviousProject.createFromDeepLink(
                        userInfo.project.displayName,
                        currentUnlockCode.value,
                        currentUnlockCode.projectCode!!,
                        currentUnlockCode.siteCode
                )
            }
            currentUnlockCode != null && currentUnlockCode.type == Unlock.UnlockType.ACCESS_CODE && userInfo.accessCode != null -> {
                PreviousProject.createFromAccessCode(
                        userInfo.project.displayName,
                        userInfo.accessCode!!
                )
            }
            else -> null
        }

        // When no record was built, nothing is written, so this call leaves any earlier backup as
        // it was.
        if (previousProject != null) {
            putBackedUpPreviousProjectInteractor.invoke(previousProject)
        }
    }

}
