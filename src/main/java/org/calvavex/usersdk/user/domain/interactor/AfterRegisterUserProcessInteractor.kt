/*
 * Runs the steps that follow a registration on the injected coroutine context. It first stores the
 * user. For a non-guest account it then folds any earlier guest session into analytics and drops
 * the guest token. After that it stores any chosen categories, sets the analytics user id and
 * schedules the sync jobs. Each suspending step is awaited in turn, so an exception in one means
 * the later steps never run.
 */
package org.calvavex.usersdk.user.domain.interactor

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.usersdk.WorldreaderSyncJobs
import org.calvavex.usersdk.external.domain.PinpointConfigAnalyticsUserIdFromHostInteractor
import org.calvavex.usersdk.external.domain.RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor
import org.calvavex.usersdk.external.domain.SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.DeleteGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.GetGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.HasGuestUserTokenInteractor
import org.calvavex.usersdk.user.domain.model.User

class AfterRegisterUserProcessInteractor(
    private val coroutineContext: CoroutineContext,
    private val saveUserInteractor: SaveUserInteractor,
    private val saveUserCategoriesInteractor: SaveUserCategoriesInteractor,
    private val getGuestUserTokenInteractor: GetGuestUserTokenInteractor,
    private val deleteGuestUserTokenInteractor: DeleteGuestUserTokenInteractor,
    private val hasGuestUserTokenInteractor: HasGuestUserTokenInteractor,
    private val configAnalyticsUserIdInteractor: PinpointConfigAnalyticsUserIdFromHostInteractor,
    private val removeGuestTokenFromAnalyticsGlobalAttributesInteractor: RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor,
    private val sendMergeGuestUserWithExistingUserAnalyticsEventInteractor: SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor,
    private val worldreaderSyncJobs: WorldreaderSyncJobs
) {

    suspend operator fun invoke(
        user: User,
        categoriesIds: List<Int>?,
        isGuestUser: Boolean,
        projectId: Int,
        appClientId: String
    ): User = withContext(context = coroutineContext) {
        saveUserInteractor(user)
        // Guest registrations keep their guest token; only a non-guest registration merges and
        // clears it.
        if (!isGuestUser) {
            // Merge a previous guest session into the registered user
            if (hasGuestUserTokenInteractor()) {
                // The guest token is read here because it is deleted below, and the merge event
                // needs the guest token and user id next to the new user's id.
                val guestUserIdentifier = getGuestUserTokenInteractor()
                sendMergeGuestUserWithExistingUserAnalyticsEventInteractor(
                    guestUserIdentifier.token,
                    guestUserIdentifier.userId,
                    user.id
                )
                removeGuestTokenFromAnalyticsGlobalAttributesInteractor()
            }
            // This runs whether or not a guest token was found, so a non-guest registration never
            // leaves a guest token behind.
            deleteGuestUserTokenInteractor()
        }
        // Null and empty lists both skip this step; for example, ids [3, 7] with project 12 go to
        // the categories interactor, and the user it returns is saved over the earlier save.
        if (!categoriesIds.isNullOrEmpty()) {
            val updatedUser = saveUserCategoriesInteractor(categoriesIds, projectId)
            saveUserInteractor(updatedUser)
        }
        configAnalyticsUserIdInteractor(user, appClientId)
        worldreaderSyncJobs.schedule()
        return@withContext user
    }
}
