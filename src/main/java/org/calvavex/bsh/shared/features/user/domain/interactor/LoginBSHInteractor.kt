/*
 * Logs a user in with the given credentials, runs the after-login step for this app client, and
 * updates the project for the resulting user. It also sends one analytics event, either a login or
 * a registration. Guest status is captured before login so that tracking can tell a guest account
 * that has turned into the logged-in user apart from an ordinary login. Tracking runs as a child
 * coroutine, and its non-cancellation errors are logged rather than thrown. Both tracking paths
 * push global analytics properties before sending their event.
 */
package org.calvavex.bsh.shared.features.user.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.Login
import org.calvavex.analytics.generated.models.LoginWithAccessCode
import org.calvavex.analytics.generated.models.Registration
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink.DeepLinkProject
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetPendingAccessCodeInteractor
import org.calvavex.core.analytics.domain.interactors.GetUserInfoAnalyticsInteractor
import org.calvavex.core.analytics.domain.interactors.UpdateAnalyticsGlobalPropertiesInteractor
import org.calvavex.core.referrer.domain.interactor.GetReferrerInteractor
import org.calvavex.core.referrer.domain.interactor.HasReferrerInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.experience.domain.model.UserInfo
import org.calvavex.usersdk.auth.domain.model.AuthCredentials
import org.calvavex.usersdk.guestUser.domain.interactor.GetGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.HasGuestUserTokenInteractor
import org.calvavex.usersdk.user.domain.interactor.AfterLoginUserProcessInteractor
import org.calvavex.usersdk.user.domain.interactor.LoginUserProcessInteractor
import org.calvavex.usersdk.user.domain.model.User

/**
 * worldreaderAndroidClient is passed both to the after-login step and to every global-properties
 * update, so both receive the same client id.
 */
class LoginBSHInteractor(
    private val coroutineContext: CoroutineContext,
    private val logInUserProcessInteractor: LoginUserProcessInteractor,
    private val afterLogInUserProcessInteractor: AfterLoginUserProcessInteractor,
    private val updateProjectInteractor: UpdateProjectInteractor,
    private val getDeepLinkProjectInfoInteractor: GetDeepLinkProjectInfoInteractor,
    private val isGuestUserInteractor: HasGuestUserTokenInteractor,
    private val getGuestUserTokenInteractor: GetGuestUserTokenInteractor,
    private val getPendingAccessCodeInteractor: GetPendingAccessCodeInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val getUserInfoAnalyticsInteractor: GetUserInfoAnalyticsInteractor,
    private val analytics: Analytics,
    private val updateAnalyticsGlobalPropertiesInteractor: UpdateAnalyticsGlobalPropertiesInteractor,
    private val hasReferrerInteractor: HasReferrerInteractor,
    private val getReferrerInteractor: GetReferrerInteractor,
    private val worldreaderAndroidClient: String,
    private val logger: Logger,
) {

    private val tag = "LoginBSHInteractor"
    suspend operator fun invoke(credentials: AuthCredentials): User = withContext(coroutineContext) {
        // These reads happen before logInUserProcessInteractor runs. trackInteraction later
        // compares guestUserId with the logged-in user's id to decide between a sign-up and a
        // login.
        val wasGuestUser = isGuestUserInteractor.invoke()
        val guestUserId = if (wasGuestUser) getGuestUserTokenInteractor.invoke().userId else null
        val loggedInUser = logInUserProcessInteractor.invoke(credentials = credentials)
        val user = afterLogInUserProcessInteractor.invoke(user = loggedInUser, appClientId = worldreaderAndroidClient)
        // runCatching turns any failure into null, so a missing deep link or pending access code
        // never aborts a login that has already succeeded.
        val deepLinkProject = kotlin.runCatching { getDeepLinkProjectInfoInteractor.invoke() }.getOrNull()
        val unlockCode = kotlin.runCatching { getPendingAccessCodeInteractor.invoke().value }.getOrNull()

        // This child runs inside the withContext scope, so invoke returns only after tracking
        // finishes; an exception thrown by tracking is only logged, since the user is already
        // logged in.
        launch {
            try {
                trackInteraction(credentials, wasGuestUser, guestUserId, user, deepLinkProject, unlockCode)
            } catch (e: CancellationException) {
                // Cancellation is rethrown instead of logged, so cancelling the surrounding scope
                // still stops this child and is not reported as a tracking error.
                throw e
            } catch (e: Exception) {
                logger.e(tag, "Error tracking login: ${e.stackTraceToString()}")
            }
        }

        // Unlike tracking, a failure here propagates out of invoke and cancels the still-running
        // tracking child.
        updateProjectInteractor.invoke(user = user)
        user
    }

    /**
     * The when has no else, so it must cover every AuthCredentials subtype. Password and
     * CreateAccount share the same provider label, and so do both Google variants.
     */
    private fun analyticsName(credentials: AuthCredentials): String =
        when (credentials) {
            is AuthCredentials.Password, is AuthCredentials.CreateAccount -> "WORLDREADER"
            is AuthCredentials.Google, is AuthCredentials.GoogleToken -> "GOOGLE"
            is AuthCredentials.Facebook -> "FACEBOOK"
            is AuthCredentials.Apple -> "APPLE"
            is AuthCredentials.AccessCode -> "ACCESSCODE"
            is AuthCredentials.GuestToken -> "GUESTTOKEN"
        }

    internal suspend fun trackInteraction(
        credentials: AuthCredentials,
        wasGuestUser: Boolean,
        guestUserId: String?,
        user: User,
        deepLinkProject: DeepLinkProject?,
        unlockCode: String?
    ) {
        val analyticsName = analyticsName(credentials)
        // Branch order matters. AccessCode always tracks a login with the code from the
        // credentials, ignoring the pending unlockCode. Password always tracks a plain login, even
        // for a former guest. Only after those two checks does a guest id matching user.id count
        // as a sign-up. For example, Google credentials with guest id "g1" and user id "g1" lead
        // to trackSignUp with label GOOGLE.
        when {
            credentials is AuthCredentials.AccessCode -> trackLogin(user.id, analyticsName, credentials.accessCode, deepLinkProject)
            credentials is AuthCredentials.Password -> trackLogin(user.id, analyticsName, null, deepLinkProject)
            wasGuestUser && guestUserId == user.id -> trackSignUp(user.id, analyticsName, unlockCode, deepLinkProject)
            else -> trackLogin(user.id, analyticsName, unlockCode, deepLinkProject)
        }
    }

    private suspend fun trackLogin(userId: String, analyticsName: String, unlockCode: String?, deepLinkProject: DeepLinkProject?) {
        // Global properties are updated without UserInfo before analytics user info is read, so
        // the event is built after the properties change.
        updateGlobalProperties(userId, null, unlockCode, analyticsName)
        val userInfo = getUserInfoAnalyticsInteractor.invoke()
        // A non-null unlockCode selects LoginWithAccessCode, which carries no deep-link codes.
        // Without a code, the Login event records the deep-link project and site codes, each null
        // when there is no deep link.
        val event = when {
            unlockCode != null -> LoginWithAccessCode(
                user_id = userId,
                project_id = userInfo.projectId,
                device_id = userInfo.deviceId,
                access_code = unlockCode
            )
            else -> Login(
                user_id = userId,
                project_id = userInfo.projectId,
                device_id = userInfo.deviceId,
                deep_link_project_code = deepLinkProject?.projectCode,
                deep_link_site_code = deepLinkProject?.siteCode
            )
        }
        analytics.sendEvent(event)
    }

    private suspend fun trackSignUp(userId: String, analyticsName: String, unlockCode: String?, deepLinkProject: DeepLinkProject?) {
        val myUserInfo = getUserInfoInteractor.invoke()
        // The referrer is fetched only when hasReferrerInteractor reports one. Any failure is
        // logged and yields null, which leaves both referrer fields of the registration null.
        val referrer = runCatching { if (hasReferrerInteractor.invoke()) getReferrerInteractor.invoke() else null }
            .getOrElse { error ->
                logger.e(tag, "Error obtaining referrer: ${error.stackTraceToString()}")
                null
            }

        // Unlike trackLogin, this passes the fetched UserInfo into the global-properties update.
        updateGlobalProperties(userId, myUserInfo, unlockCode, analyticsName)

        // project_id comes from the UserInfo project id converted to a string, and
        // accept_privacy_policy is always sent as true.
        val registration = Registration(
            auth_provider = analyticsName,
            user_id = userId,
            project_id = myUserInfo.project.id.toString(),
            accept_privacy_policy = true,
            referrer_user_id = referrer?.userId,
            referrer_device_id = referrer?.deviceId,
            access_code = unlockCode,
            deep_link_project_code = deepLinkProject?.projectCode,
            deep_link_site_code = deepLinkProject?.siteCode
        )
        analytics.sendEvent(registration)
    }

    /**
     * Both tracking paths go through this wrapper, which appends the client id to the other four
     * values.
     */
    private suspend fun updateGlobalProperties(userId: String, myUserInfo: UserInfo?, unlockCode: String?, analyticsName: String) {
        updateAnalyticsGlobalPropertiesInteractor.invoke(userId, myUserInfo, unlockCode, analyticsName, worldreaderAndroidClient)
    }
}
