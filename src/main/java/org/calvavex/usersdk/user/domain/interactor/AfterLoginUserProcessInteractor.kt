/*
 * Runs the post-login routine for a user: it folds any stored guest session into the logged-in
 * account, pulls the user's books, syncs activities, preferences and tips, and then schedules
 * background jobs. All steps run on the injected coroutine context. Any exception in the
 * guest-token steps is caught, so it never blocks the rest. The later steps run in a fixed order,
 * and their failures propagate to the caller. The call returns the same user it was given.
 */
package org.calvavex.usersdk.user.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.MainSyncOperation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.usersdk.WorldreaderSyncJobs
import org.calvavex.usersdk.external.domain.PinpointConfigAnalyticsUserIdFromHostInteractor
import org.calvavex.usersdk.external.domain.RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor
import org.calvavex.usersdk.external.domain.SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.DeleteGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.GetGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.MergeGuestUserInteractor
import org.calvavex.usersdk.user.domain.model.User
import org.calvavex.usersdk.userBook.domain.interactor.GetAllUserBookInteractor
import org.calvavex.usersdk.userBook.domain.query.UserBookQuery
import org.calvavex.usersdk.userBookActivity.domain.interactor.SyncUserBookActivitiesInteractor
import org.calvavex.usersdk.userPreferences.domain.interactor.SyncUserPreferencesInteractor
import org.calvavex.usersdk.userVroomTip.domain.interactor.SyncUserVroomTipsInteractor

class AfterLoginUserProcessInteractor constructor(
    private val coroutineContext: CoroutineContext,
    private val getUserBooksInteractor: GetAllUserBookInteractor,
    private val syncUserBookActivitiesInteractor: SyncUserBookActivitiesInteractor,
    private val syncUserPreferencesInteractor: SyncUserPreferencesInteractor,
    private val getGuestUserTokenInteractor: GetGuestUserTokenInteractor,
    private val mergeGuestUserInteractor: MergeGuestUserInteractor,
    private val deleteGuestUserTokenInteractor: DeleteGuestUserTokenInteractor,
    private val worldreaderSyncJobs: WorldreaderSyncJobs,
    private val configAnalyticsUserIdInteractor: PinpointConfigAnalyticsUserIdFromHostInteractor,
    private val removeGuestTokenFromAnalyticsGlobalAttributesInteractor: RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor,
    private val sendMergeGuestUserWithExistingUserAnalyticsEventInteractor: SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor,
    private val syncUserVroomTipsInteractor: SyncUserVroomTipsInteractor,
    private val logger: Logger
) {

    private val TAG = "AfterLoginUserProcessInteractor"

    /**
     * Suspends until every step finishes, including the launched analytics child, and then yields
     * the user unchanged.
     */
    suspend operator fun invoke(user: User, appClientId: String) = withContext(coroutineContext) {
        try {
            // If fetching the guest token throws, the outer catch skips the whole guest block: no
            // merge, no deletion and no analytics cleanup.
            val guestUserToken = getGuestUserTokenInteractor()
            try {
                // The merge runs only when the ids differ. When they match, the event below still
                // fires.
                if (user.id != guestUserToken.userId) {
                    mergeGuestUserInteractor(guestUserToken, user)
                }
                sendMergeGuestUserWithExistingUserAnalyticsEventInteractor(guestUserToken.token, guestUserToken.userId, user.id)
            } catch (ex: Exception) {
                // A failed merge is only logged, and the token is deleted below anyway, so the
                // merge is not attempted again on a later login.
                logger.e(TAG, "Error merging guest user:\n " + ex.stackTraceToString())
            }
            // If deletion throws, the outer catch also skips the analytics cleanup that follows.
            deleteGuestUserTokenInteractor()
            try {
                removeGuestTokenFromAnalyticsGlobalAttributesInteractor()
            } catch (ex: Exception) {
                // ignore exception
            }
        } catch (ex: Exception) {
            // ignore exception
        }

        // Failures from here on, but for the analytics setup, are not caught and reach the caller.
        logger.d(TAG, "Obtaining UserBooks from network")
        // If this throws, no later step runs and the analytics setup is never launched.
        getUserBooksInteractor(UserBookQuery.GetAll(user.id), MainSyncOperation)
        // This child coroutine runs alongside the syncs below, but withContext only returns after
        // it has finished, so invoke still waits for the analytics setup. A failure there is only
        // logged, since the user is already logged in.
        launch {
            logger.d(TAG, "Configuring user id in analytics")
            try {
                configAnalyticsUserIdInteractor(user, appClientId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(TAG, "Error configuring analytics user id: ${e.stackTraceToString()}")
            }
        }
        // These syncs run one after another. A failure here cancels the still-running analytics
        // child and skips every later step.
        syncUserBookActivitiesInteractor()
        syncUserPreferencesInteractor(user.id)
        syncUserVroomTipsInteractor()
        logger.d(TAG, "Scheduling JobManager jobs")
        // Jobs are scheduled only after all three syncs return without error.
        worldreaderSyncJobs.schedule()
        logger.d(TAG, "Finished AfterLoginUserProcess")
        user
    }

}
