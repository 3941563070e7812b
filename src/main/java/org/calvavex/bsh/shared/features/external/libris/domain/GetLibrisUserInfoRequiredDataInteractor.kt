/*
 * Builds the UserInfoRequiredData that the libris SDK asks of its host, choosing the content by
 * user type. For guest and registered users it reads the user through a CacheOperation and
 * supplies the user id, whether the current experience is the default one, and project info taken
 * from the user's current unlock code. With no user, the id and project info are null and the
 * default flag is true. The country code is read first in every case, and all the work runs on the
 * injected coroutine context.
 */
package org.calvavex.bsh.shared.features.external.libris.domain

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import com.melreria.kotlin.data.operation.CacheOperation
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetCurrentExperienceInteractor
import org.calvavex.bsh.shared.features.experience.domain.model.Experience
import org.calvavex.core.countryDetection.domain.interactor.GetCountryCodeInteractor
import org.calvavex.librissdk.external.domain.GetUserInfoRequiredDataFromHostInteractor
import org.calvavex.librissdk.external.domain.UserInfoRequiredData
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.model.User
import org.calvavex.usersdk.user.domain.model.UserType

class GetLibrisUserInfoRequiredDataInteractor constructor(
    private val coroutineContext: CoroutineContext,
    private val getUserTypeInteractor: GetUserTypeInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val getCurrentExperienceInteractor: GetCurrentExperienceInteractor,
    private val getCountryCodeInteractor: GetCountryCodeInteractor
) : GetUserInfoRequiredDataFromHostInteractor {

    /**
     * Returns null when the user has no current unlock code or that code has no project code;
     * otherwise pairs the project code with the unlock code's site code.
     */
    private fun generateProjectInfoForUser(user: User): UserInfoRequiredData.ProjectInfo? {
        val currentUnlockCode = user.currentUnlockCode ?: return null
        val projectCode = currentUnlockCode.projectCode ?: return null

        return UserInfoRequiredData.ProjectInfo(projectCode, currentUnlockCode.siteCode)
    }

    /**
     * True only when the current experience equals Experience.Default.
     */
    private suspend fun isDefaultProjectForUser(): Boolean =
        getCurrentExperienceInteractor.invoke() == Experience.Default

    override suspend fun invoke() = withContext(coroutineContext) {
        val countryCode = getCountryCodeInteractor.invoke()
        when (getUserTypeInteractor.invoke()) {
            UserType.GUEST, UserType.REGISTERED -> {
                val user = getUserInteractor.invoke(CacheOperation())
                // The unnamed second and fourth arguments are the default-project flag and the
                // optional project info, in that order.
                return@withContext UserInfoRequiredData(
                    userId = user.id,
                    isDefaultProjectForUser(),
                    countryCode = countryCode,
                    generateProjectInfoForUser(user)
                )
            }
            // With no user there is no id or unlock code, so the default-project flag is fixed to
            // true and project info to null.
            UserType.NONE -> UserInfoRequiredData(
                userId = null,
                true,
                countryCode = countryCode,
                null
            )
        }
    }
}
