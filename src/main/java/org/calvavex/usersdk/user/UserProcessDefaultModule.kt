/*
 * Wires user-flow interactors from injected feature components. Each of the three factory methods
 * builds a new interactor on every call, passing the shared coroutine dispatcher plus interactors
 * taken from the other components. The class keeps no state beyond the constructor references, so
 * callers may request interactors in any order. The after-login and after-register flows both
 * receive the guest-token, analytics-host and sync-job dependencies, while only the login flow
 * uses the auth component.
 */
package org.calvavex.usersdk.user

import com.melreria.kotlin.common.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.usersdk.WorldreaderSyncJobs
import org.calvavex.usersdk.auth.AuthComponent
import org.calvavex.usersdk.external.UserSdkExternalComponent
import org.calvavex.usersdk.guestUser.GuestUserComponent
import org.calvavex.usersdk.guestUser.GuestUserTokenComponent
import org.calvavex.usersdk.user.domain.interactor.AfterLoginUserProcessInteractor
import org.calvavex.usersdk.user.domain.interactor.AfterRegisterUserProcessInteractor
import org.calvavex.usersdk.user.domain.interactor.LoginUserProcessInteractor
import org.calvavex.usersdk.userBook.UserBookComponent
import org.calvavex.usersdk.userBookActivity.UserBookActivityComponent
import org.calvavex.usersdk.userPreferences.UserPreferencesComponent
import org.calvavex.usersdk.userVroomTip.UserVroomTipComponent

/**
 * Holds component references only; each dependency is fetched from its component when a factory
 * method runs, not when this module is constructed.
 */
class UserProcessDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val authComponent: AuthComponent,
    private val guestUserTokenComponent: GuestUserTokenComponent,
    private val userBooksComponent: UserBookComponent,
    private val userBookActivityComponent: UserBookActivityComponent,
    private val guestUserComponent: GuestUserComponent,
    private val userComponent: UserComponent,
    private val userPreferencesComponent: UserPreferencesComponent,
    private val userSdkExternalComponent: UserSdkExternalComponent,
    private val worldreaderSyncJobs: WorldreaderSyncJobs,
    private val userVroomTipComponent: UserVroomTipComponent,
    private val logger: Logger
) : UserProcessComponent {
    /**
     * Arguments are positional, so their order must match the AfterLoginUserProcessInteractor
     * constructor. The vroom-tip sync interactor is read as a property rather than through a
     * factory call, and this is the only flow given the logger.
     */
    override fun afterLoginUserProcessInteractor(): AfterLoginUserProcessInteractor =
        AfterLoginUserProcessInteractor(
            coroutineDispatcher,
            userBooksComponent.getAllUserBookInteractor(),
            userBookActivityComponent.syncUserBookActivityInteractor(),
            userPreferencesComponent.syncUserPreferencesInteractor(),
            guestUserTokenComponent.getGuestUserTokenInteractor(),
            guestUserComponent.mergeGuestUserInteractor(),
            guestUserTokenComponent.deleteGuestUserTokenInteractor(),
            worldreaderSyncJobs,
            userSdkExternalComponent.pinpointConfigAnalyticsUserIdFromHostInteractor(),
            userSdkExternalComponent.removeGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor(),
            userSdkExternalComponent.sendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor(),
            userVroomTipComponent.syncUserVroomTipsInteractor,
            logger
        )

    /**
     * Unlike the after-login flow, this one receives the save-user, save-categories and
     * has-guest-token interactors, but no book, activity, preferences or merge interactors and no
     * logger.
     */
    override fun afterRegisterUserProcessInteractor(): AfterRegisterUserProcessInteractor =
        AfterRegisterUserProcessInteractor(
            coroutineDispatcher,
            userComponent.saveUserInteractor(),
            userComponent.saveUserCategoriesInteractor(),
            guestUserTokenComponent.getGuestUserTokenInteractor(),
            guestUserTokenComponent.deleteGuestUserTokenInteractor(),
            guestUserTokenComponent.hasGuestUserTokenInteractor(),
            userSdkExternalComponent.pinpointConfigAnalyticsUserIdFromHostInteractor(),
            userSdkExternalComponent.removeGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor(),
            userSdkExternalComponent.sendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor(),
            worldreaderSyncJobs
        )

    /**
     * Combines the auth login interactor with the user interactor and the save-user interactor,
     * along with the dispatcher that every flow here is given.
     */
    override fun loginUserProcessInteractor(): LoginUserProcessInteractor =
        LoginUserProcessInteractor(
            coroutineDispatcher,
            authComponent.loginUserInteractor(),
            userComponent.userInteractor,
            userComponent.saveUserInteractor()
        )
}
