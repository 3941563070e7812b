package org.calvavex.bsh.shared.features.experience.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.SkipRegistrationAndContinue
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink
import org.calvavex.bsh.shared.features.user.domain.interactor.RegisterGuestBSHUserInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.UpdateProjectInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.organizations.domain.model.Project
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.model.User
import org.calvavex.usersdk.user.domain.model.hasAnsweredBookSmartSurvey
import org.calvavex.usersdk.user.domain.model.UserType
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock

class DoActionForDeepLinkAndUserInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserTypeInteractor: GetUserTypeInteractor,
    private val getDeepLinkProjectInfoInteractor: GetDeepLinkProjectInfoInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val createGuestBSHUserInteractor: RegisterGuestBSHUserInteractor,
    private val deleteDeepLinkProjectInfoInteractor: DeleteDeepLinkProjectInfoInteractor,
    private val updateProjectInteractor: UpdateProjectInteractor,
    private val isCoppaRequiredInteractor: IsCoppaRequiredInteractor,
    private val analytics: Analytics,
    private val logger: Logger
) {

    /**
     * The screen the caller should open after the user and any pending project deep link have been
     * evaluated.
     */
    enum class Navigation {
        NAVIGATE_HOME,
        NAVIGATE_LOGIN,
        NAVIGATE_ACCESS_CODE,
        NAVIGATE_COPPA,
        NAVIGATE_SURVEY
    }

    private val TAG = DoActionForDeepLinkAndUserInteractor::class.java.simpleName

    /**
     * Runs entirely on the injected context and always resolves to exactly one Navigation value.
     */
    suspend operator fun invoke(): Navigation = withContext(coroutineContext) {
        val userType = getUserTypeInteractor.invoke()
        // Any exception while reading the stored deep link is treated the same as having no deep
        // link, which falls back to routing by user type alone.
        val deepLinkProject = try {
            getDeepLinkProjectInfoInteractor.invoke()
        } catch (e: Exception) {
            null
        }

        if (deepLinkProject == null) {
            when (userType) {
                UserType.NONE -> Navigation.NAVIGATE_LOGIN
                UserType.GUEST -> Navigation.NAVIGATE_HOME
                UserType.REGISTERED -> {
                    // This overload takes no project, unlike the one in checkIfCoppaIsNeeded. The
                    // survey is only reached when COPPA is not required.
                    if (isCoppaRequiredInteractor()) {
                        Navigation.NAVIGATE_COPPA
                    } else {
                        val user = getUser()
                        if (!user.hasAnsweredBookSmartSurvey()) {
                            Navigation.NAVIGATE_SURVEY
                        } else {
                            Navigation.NAVIGATE_HOME
                        }
                    }
                }
            }
        } else {
            // Without linked info the link names a project only; with it, a specific book inside
            // the project is linked as well.
            if (!deepLinkProject.hasLinkedInfo) {
                onProjectOnlyDeepLinkReceived(deepLinkProject, userType)
            } else {
                onProjectAndBookDeepLinkReceived(deepLinkProject, userType)
            }
        }
    }

    /**
     * Here OPEN and REQUIRES_REGISTRATION never delete the deep link; only an already matching
     * access code does.
     */
    private suspend fun onProjectOnlyDeepLinkReceived(
        deepLink: DeepLink.DeepLinkProject,
        type: UserType
    )
        : Navigation = when (deepLink.userAccessType) {
        Project.UserAccessType.OPEN -> {
            when (type) {
                UserType.NONE -> Navigation.NAVIGATE_LOGIN
                else -> {
                    // If we are a registeredUser or a guest, just navigate to coppa acceptance if needed,
                    // or to the home otherwise WITHOUT deleting the deeplink project.
                    checkIfCoppaIsNeeded(deepLink, type)
                }
            }
        }
        Project.UserAccessType.REQUIRES_REGISTRATION -> {
            when (type) {
                UserType.NONE, UserType.GUEST -> Navigation.NAVIGATE_LOGIN
                else -> {
                    // If we are a registeredUser, just navigate to coppa acceptance if needed, or to the home
                    // otherwise WITHOUT deleting the deeplink project.
                    checkIfCoppaIsNeeded(deepLink, type)
                }
            }
        }
        Project.UserAccessType.REQUIRES_ACCESS_CODE -> {
            when (type) {
                UserType.NONE -> {
                    Navigation.NAVIGATE_ACCESS_CODE
                }
                else -> {
                    // If we are a registered user, we need to check if we already belong to the project first.
                    val user = getUser()
                    // A null currentUnlockCode counts as "not an access code", so the user goes to
                    // NAVIGATE_ACCESS_CODE.
                    if (user.currentUnlockCode?.type == Unlock.UnlockType.ACCESS_CODE) {
                        val userInfo = getUserInfoInteractor()
                        // Only a matching project code consumes the deep link; a different code
                        // keeps it for the access-code screen.
                        if (userInfo.project.code == deepLink.projectCode) {
                            // We already have an access code linked to our profile. In this case, just ignore the incoming deeplink, delete it,
                            // and navigate home.
                            deleteProjectDeepLink()
                            Navigation.NAVIGATE_HOME
                        } else {
                            // The user has an active access code but it is linked to a totally different project that the one the deeplink
                            // links to, so just navigate to the access code activation.
                            Navigation.NAVIGATE_ACCESS_CODE
                        }
                    } else {
                        // If we don't belong to the project linked to the deeplink just navigate to the access-code activation.
                        Navigation.NAVIGATE_ACCESS_CODE
                    }
                }
            }
        }
    }

    private suspend fun onProjectAndBookDeepLinkReceived(
        deepLink: DeepLink.DeepLinkProject,
        type: UserType
    )
        : Navigation = when (deepLink.userAccessType) {
        Project.UserAccessType.OPEN -> {
            when (type) {
                UserType.NONE -> Navigation.NAVIGATE_LOGIN
                else -> {
                    onExistingUserReceivingNonAccessCodeDeepLink(deepLink, type)
                }
            }
        }
        Project.UserAccessType.REQUIRES_REGISTRATION -> {
            when (type) {
                UserType.NONE, UserType.GUEST -> Navigation.NAVIGATE_LOGIN
                else -> {
                    onExistingUserReceivingNonAccessCodeDeepLink(deepLink, type)
                }
            }
        }
        // The deep link is deleted before the user-type check, so it is consumed for every user
        // type, not only for NONE.
        Project.UserAccessType.REQUIRES_ACCESS_CODE -> {
            // For book-specific project deeplinks, always delete the deeplink project link (as the deeplink is consumed)
            // and navigate home.
            deleteProjectDeepLink()
            if (type == UserType.NONE) {
                // Just register the user anonymously, as the deeplink was already consumed.
                createGuestUserAndUpdateProject()
            }
            Navigation.NAVIGATE_HOME
        }
    }

    private suspend fun onExistingUserReceivingNonAccessCodeDeepLink(
        deepLink: DeepLink.DeepLinkProject,
        type: UserType
    )
        : Navigation {
        val user = getUser()
        // If the currentUnlockCode does not come from an access code, just navigate to coppa acceptance if needed
        // or to the home otherwise.
        return if (user.currentUnlockCode?.type != Unlock.UnlockType.ACCESS_CODE) {
            checkIfCoppaIsNeeded(deepLink, type)
        } else {
            // We have a currentUnlockCode coming from an access code, so first delete the deeplink project and then navigate home.
            deleteProjectDeepLink()
            Navigation.NAVIGATE_HOME
        }
    }

    private suspend fun checkIfCoppaIsNeeded(deepLink: DeepLink.DeepLinkProject, type: UserType): Navigation {
        // Guests skip the COPPA check entirely and are assigned to the deep-linked project right
        // away.
        return if (type == UserType.GUEST) {
            // We are just an anonymous user, so let's assign it to the deeplink project. We also assume we don't need
            // to give COPPA consent.
            updateProject()
            Navigation.NAVIGATE_HOME
        } else {
            // Otherwise we need to check if we need to give COPPA consent for those deeplinked
            // versions that require it.
            val isCoppaRequiredForProject = isCoppaRequiredInteractor.invoke(deepLink.projectCode, deepLink.siteCode)
            if (isCoppaRequiredForProject) {
                Navigation.NAVIGATE_COPPA
            } else {
                updateProject()
                Navigation.NAVIGATE_HOME
            }
        }
    }

    /**
     * This registers a guest and sends the SkipRegistrationAndContinue event; it does not call
     * updateProjectInteractor.
     */
    private suspend fun createGuestUserAndUpdateProject() {
        createGuestBSHUserInteractor.invoke()
        analytics.sendEvent(SkipRegistrationAndContinue())
    }

    private suspend fun deleteProjectDeepLink() {
        deleteDeepLinkProjectInfoInteractor.invoke()
    }

    private suspend fun getUser(): User {
        val operation = CacheOperation()
        return getUserInteractor.invoke(operation)
    }

    private suspend fun updateProject() {
        // Failures while updating the project are ignored.
        try {
            // Because the error is dropped, callers still return NAVIGATE_HOME even when the
            // project was not assigned.
            updateProjectInteractor.invoke()
        } catch (ignore: Throwable) {
        }
    }
}
