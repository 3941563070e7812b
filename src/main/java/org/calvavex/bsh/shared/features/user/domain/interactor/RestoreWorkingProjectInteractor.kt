/*
 * Restores the user's previously backed-up project, then discards the backup. It first reads the
 * backup and applies it. If any step fails, it deletes the stored unlock and clears the user's
 * project instead. If that fallback also fails, it deletes the backup before rethrowing, so the
 * backup is removed on every path that gets past the fallback.
 */
package org.calvavex.bsh.shared.features.user.domain.interactor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeleteBackedUpPreviousProjectInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetBackedUpPreviousProjectInteractor
import org.calvavex.usersdk.userUnlocks.domain.interactor.DeleteUserUnlockInteractor

class RestoreWorkingProjectInteractor(private val coroutineContext: CoroutineContext,
                                      private val getBackedUpPreviousProjectInteractor: GetBackedUpPreviousProjectInteractor,
                                      private val deleteBackedUpPreviousProjectInteractor: DeleteBackedUpPreviousProjectInteractor,
                                      private val deleteUserUnlockInteractor: DeleteUserUnlockInteractor,
                                      private val updateProjectInteractor: UpdateProjectInteractor) {
    suspend operator fun invoke() {
        return withContext(coroutineContext) {
            try {
                val project = getBackedUpPreviousProjectInteractor()

                if (project.isAccessCodeType) {
                    updateProjectInteractor(accessCode = project.accessCode!!)
                } else { // Meaning user's restoring to a non-access-code based project
                    updateProjectInteractor(project = DeepLink.DeepLinkProject(project.deepLink!!, project.projectCode!!, project.siteCode))
                }
            } catch (error: Throwable) {
                // Also reached when the backup can't be read or a required field is null, since
                // the !! calls throw inside the try.
                try {
                    // Restoring failed: remove the stored unlock information
                    deleteUserUnlockInteractor()

                    // Update the user config to have no user-project information
                    updateProjectInteractor()
                } catch (e: Throwable) {
                    // The backed up project can't be restored, so delete the stored back up information
                    deleteBackedUpPreviousProjectInteractor()
                    // The fallback's own error is rethrown, and the original restore error is
                    // dropped.
                    throw e
                }
            }
            // Reached after a successful restore or a successful fallback.
            deleteBackedUpPreviousProjectInteractor()
        }
    }
}
