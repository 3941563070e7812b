/*
 * Decides whether the user still has to answer the COPPA survey. Both overloads run the same three
 * checks in the same order on the injected coroutine context. First, only REGISTERED users go on.
 * Next, the project's requireCOPPA flag from GetUserInfoInteractor must be set. Last, the cached
 * user is asked whether the survey was answered. A failed check returns false at once, so the
 * later lookups are skipped.
 */
package org.calvavex.bsh.shared.features.experience.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainOperation
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.UserInfoRequiredData
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.model.UserType
import org.calvavex.usersdk.user.domain.model.hasAnsweredCoppaSurvey

class IsCoppaRequiredInteractor(
        private val coroutineContext: CoroutineContext,
        private val getUserTypeInteractor: GetUserTypeInteractor,
        private val getUserInteractor: GetUserInteractor,
        private val getUserInfoInteractor: GetUserInfoInteractor) {

    /**
     * Works from the user info that the no-argument call returns. For example, a registered user
     * on a project with requireCOPPA true who has not answered gives true.
     */
    suspend operator fun invoke(): Boolean = withContext(coroutineContext) {
        val userType = getUserTypeInteractor.invoke()

        if (userType != UserType.REGISTERED) {
            return@withContext false
        }

        val userInfo = getUserInfoInteractor.invoke()

        if (userInfo.project.requireCOPPA.not()) {
            return@withContext false
        }

        val user = getUserInteractor.invoke(CacheOperation())

        return@withContext user.hasAnsweredCoppaSurvey().not()
    }

    suspend operator fun invoke(projectCode: String, siteCode: String?): Boolean = withContext(coroutineContext) {
        val userType = getUserTypeInteractor.invoke()

        if (userType != UserType.REGISTERED) {
            return@withContext false
        }

        val requiredData = UserInfoRequiredData.ProjectInfo(projectCode, siteCode)
        // Fetches the named project and site with MainOperation instead of the no-argument call.
        // siteCode may be null.
        val userInfo = getUserInfoInteractor.invoke(requiredData, MainOperation)

        if (userInfo.project.requireCOPPA.not()) {
            return@withContext false
        }

        val user = getUserInteractor.invoke(CacheOperation())

        return@withContext user.hasAnsweredCoppaSurvey().not()
    }
}
