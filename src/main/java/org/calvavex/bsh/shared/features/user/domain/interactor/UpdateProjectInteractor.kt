/*
 * Switches the user's active project to whichever unlock applies, then refreshes the app language
 * and the analytics site_id. Each public invoke overload fills in at most one source (an explicit
 * unlock, an access code or a deep-link project) and forwards to a private invoke. That invoke
 * runs on the injected coroutine context, turns the access code or a stored pending one, and the
 * deep-link project or a stored one, into unlocks, and resolves the user. updateProject then
 * branches on the type of the chosen unlock. Errors inside a branch's try are logged and rethrown,
 * while the site_id refresh logs its own failures and swallows them.
 */
package org.calvavex.bsh.shared.features.user.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import kotlinx.coroutines.withContext
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.LicenseActivated
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetAppSupportedLocalesInteractor
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink
import org.calvavex.bsh.shared.features.experience.domain.interactor.BackUpCurrentProjectInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeleteDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeletePendingAccessCodeInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetPendingAccessCodeInteractor
import org.calvavex.librissdk.experience.domain.interactor.BindAccessCodeAndUserInteractor
import org.calvavex.librissdk.experience.domain.interactor.DeleteCachedUserInfoInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.model.User
import org.calvavex.usersdk.user.domain.model.UserType
import org.calvavex.usersdk.userUnlocks.domain.interactor.UpdateUserUnlockCodeInteractor
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock.UnlockType
import kotlin.coroutines.CoroutineContext

/**
 * Holds no mutable state besides the log tag, so every call reads the user, the pending access
 * code and the deep-link info afresh through the injected interactors.
 */
class UpdateProjectInteractor(
    private val coroutineContext: CoroutineContext,
    private val getDeepLinkProjectInfoInteractor: GetDeepLinkProjectInfoInteractor,
    private val getPendingAccessCodeInteractor: GetPendingAccessCodeInteractor,
    private val updateUserUnlockCodeInteractor: UpdateUserUnlockCodeInteractor,
    private val bindAccessCodeAndUserInteractor: BindAccessCodeAndUserInteractor,
    private val deleteDeepLinkProjectInfoInteractor: DeleteDeepLinkProjectInfoInteractor,
    private val deletePendingAccessCodeInteractor: DeletePendingAccessCodeInteractor,
    private val getAppSupportedLocalesInteractor: GetAppSupportedLocalesInteractor,
    private val getUserTypeInteractor: GetUserTypeInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val deleteCachedUserInfoInteractor: DeleteCachedUserInfoInteractor,
    private val backUpCurrentProjectInteractor: BackUpCurrentProjectInteractor,
    private val changeLanguageJob: ChangeLanguageJob,
    private val analytics: Analytics,
    private val logger: Logger
) {
    private val tag = "UpdateProjectInteractor"

    /**
     * Requires unlock.projectCode to be non-null, because the !! throws a NullPointerException
     * before any event is sent.
     */
    private fun sendLicenseActivatedAnalyticsEvent(user: User, unlock: Unlock) {
        with(unlock) {
            analytics.sendEvent(
                LicenseActivated(
                    deep_link = value,
                    deep_link_project_code = projectCode!!,
                    user_id = user.id,
                    deep_link_site_code = siteCode
                )
            )
        }
    }

    /**
     * Sends the license event first and refreshes the site_id global property after it.
     */
    private suspend fun sendAnalyticsEvents(
        user: User,
        unlock: Unlock
    ) {
        sendLicenseActivatedAnalyticsEvent(user = user, unlock = unlock)

        updateSiteIdGlobalProperty()
    }

    private suspend fun updateProject(
        user: User,
        unlock: Unlock?,
        projectUnlock: Unlock?
    ) {
        // A null unlock means no explicit unlock, access code or deep link was found. Any unlock
        // type not listed falls to else and changes nothing.
        when (unlock?.type) {
            UnlockType.ACCESS_CODE -> {
                logger.d(tag, "Updating project using access code unlock: $unlock")

                // The backup runs outside the try, so a failing backup propagates without the
                // "Error while updating project" warning and before anything is modified.
                backUpCurrentProjectInteractor()
                try {
                    // Rewrites the unlock and binds the code only when the code differs from the
                    // user's current one. For example, if the current code is "ABC" and the unlock
                    // is "ABC", both calls are skipped and cleanup still runs.
                    if (unlock.value != user.currentUnlockCode?.value) {
                        updateUserUnlockCodeInteractor(unlock)
                        bindAccessCodeAndUserInteractor(user.id, unlock.value)
                    }

                    deletePendingAccessCodeInteractor()
                    deleteCachedUserInfoInteractor()

                    changeLanguageJob.changeLanguage(getAppSupportedLocalesInteractor())

                    // projectUnlock is set when a deep link also exists. In that case the access
                    // code won the selection, but the deep link still drives the LicenseActivated
                    // event and is then deleted. Without a deep link, only site_id is refreshed.
                    if (projectUnlock != null) {
                        sendAnalyticsEvents(
                            user = user,
                            unlock = projectUnlock
                        )
                        deleteDeepLinkProjectInfoInteractor()
                    } else {
                        updateSiteIdGlobalProperty()
                    }
                } catch (error: Throwable) {
                    logger.w(tag, "Error while updating project\n${error.message}")
                    throw error
                }
            }
            UnlockType.DEEP_LINK -> {
                logger.d(tag, "Updating project using deep-link unlock: $unlock")

                backUpCurrentProjectInteractor()
                try {
                    // Compares project and site codes rather than the unlock value, so a deep link
                    // with the same codes but a different value leaves the stored unlock
                    // untouched.
                    val areDifferentProjectUnlocks = with(unlock) {
                        projectCode != user.currentUnlockCode?.projectCode || siteCode != user.currentUnlockCode?.siteCode
                    }
                    when {
                        areDifferentProjectUnlocks -> updateUserUnlockCodeInteractor(unlock)
                    }

                    // Deep-link info is cleared whether or not the unlock changed. Any pending
                    // access code is left in place.
                    deleteDeepLinkProjectInfoInteractor()
                    deleteCachedUserInfoInteractor()

                    changeLanguageJob.changeLanguage(getAppSupportedLocalesInteractor())

                    // Uses the selected unlock itself for the event, so its projectCode must be
                    // non-null.
                    sendAnalyticsEvents(
                        user = user,
                        unlock = unlock
                    )
                } catch (error: Throwable) {
                    logger.w(tag, "Error while updating project\n${error.message}")
                    throw error
                }
            }
            UnlockType.DEFAULT_PROJECT -> {
                logger.d(tag, "Updating to the default project")
                backUpCurrentProjectInteractor()
                try {
                    // Always rewrites the unlock without comparing it to the current one, and
                    // neither the pending access code nor the deep-link info is deleted.
                    updateUserUnlockCodeInteractor(unlock)
                    deleteCachedUserInfoInteractor()
                    changeLanguageJob.changeLanguage(getAppSupportedLocalesInteractor())
                    updateSiteIdGlobalProperty()
                } catch (error: Throwable) {
                    logger.w(tag, "Error while updating project\n${error.message}")
                    throw error
                }
            }
            // Takes no backup and does not touch the user's unlock.
            null -> {
                logger.d(tag, "No need to update the project, only updating app language")
                changeLanguageJob.changeLanguage(getAppSupportedLocalesInteractor())
                updateSiteIdGlobalProperty()
            }
            else -> Unit
        }
    }

    /**
     * Sets site_id to an empty string when the user info has no site. runCatching turns any
     * failure, including the user-info lookup, into a warning, so this step cannot abort a project
     * update.
     */
    private suspend fun updateSiteIdGlobalProperty() {
        runCatching {
            val map = HashMap<String, String>()
            val userInfo = getUserInfoInteractor()
            map["site_id"] = userInfo.site?.id?.toString() ?: ""
            analytics.addGlobalProperties(map)
        }.onFailure {
            logger.w(tag, "Error on updateSiteIdGlobalProperty: ${it.stackTraceToString()}")
        }
    }

    /**
     * The overloads differ only in which single source they pass. Calling with just a user still
     * picks up any stored pending access code or deep link.
     */
    suspend operator fun invoke(
        user: User? = null
    ) {
        invoke(
            user = user,
            unlock = null,
            accessCode = null,
            project = null
        )
    }

    suspend operator fun invoke(
        user: User? = null,
        accessCode: String?
    ) {
        invoke(
            user = user,
            unlock = null,
            accessCode = accessCode,
            project = null
        )
    }

    suspend operator fun invoke(
        user: User? = null,
        project: DeepLink.DeepLinkProject?
    ) {
        invoke(
            user = user,
            unlock = null,
            accessCode = null,
            project = project
        )
    }

    suspend operator fun invoke(
        user: User? = null,
        unlock: Unlock?
    ) {
        invoke(
            user = user,
            unlock = unlock,
            accessCode = null,
            project = null
        )
    }

    /**
     * A thrown error or a missing value in the pending-code or deep-link lookup becomes null
     * through runCatching, meaning no unlock from that source. A passed accessCode or project
     * skips its lookup entirely.
     */
    private suspend operator fun invoke(
        user: User?,
        accessCode: String?,
        project: DeepLink.DeepLinkProject?,
        unlock: Unlock?
    ) = withContext(coroutineContext) {
        // Get the unlock related with the possible access-code
        val accessCodeUnlock = runCatching { accessCode ?: getPendingAccessCodeInteractor().value }
            .getOrNull()
            ?.let { accessCode -> Unlock.createUnlockForAccessCode(accessCode = accessCode) }
        // Get the unlock related with the possible deep-link
        val projectUnlock = runCatching { project ?: getDeepLinkProjectInfoInteractor() }
            .getOrNull()
            ?.let { deepLink ->
                Unlock.createUnlockForProject(
                    deepLink.deepLink,
                    projectCode = deepLink.projectCode,
                    siteCode = deepLink.siteCode
                )
            }

        // Without a passed user, the cached user is loaded. The call fails with
        // IllegalStateException when the user type is NONE, before any project change or backup.
        val desiredUser = user ?: run {
            val hasNoUser = getUserTypeInteractor() == UserType.NONE
            if (hasNoUser) {
                throw IllegalStateException("This interactor can only be called with an user already created (Anonymous or Registered)")
            }
            getUserInteractor(operation = CacheOperation())
        }

        // Precedence is explicit unlock, then access code, then deep link. For example, with both
        // a pending code and a stored deep link, the ACCESS_CODE branch runs and receives the
        // deep-link unlock as projectUnlock.
        updateProject(
            user = desiredUser,
            unlock = unlock ?: accessCodeUnlock ?: projectUnlock,
            projectUnlock = projectUnlock
        )
    }
}
