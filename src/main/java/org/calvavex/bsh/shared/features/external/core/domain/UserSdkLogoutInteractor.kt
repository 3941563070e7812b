/*
 * Handles the SDK's logout request by starting the host logout in a coroutine and reporting
 * success at once.
 */
package org.calvavex.bsh.shared.features.external.core.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import org.calvavex.usersdk.external.domain.LogoutFromHostInteractor

class UserSdkLogoutInteractor(
    val logoutProvider: LogoutProvider
) : LogoutFromHostInteractor(), CoroutineScope {
    /**
     * Launched work runs on the main dispatcher under a single parent Job.
     */
    override val coroutineContext: CoroutineContext = Job() + Dispatchers.Main

    override fun resolve(): Boolean {
        launch {
            val interactor = logoutProvider.bshUserComponent().logoutBSHUserInteractor()
            // Navigation runs only after the logout interactor returns.
            interactor()
            logoutProvider.navigate()
        }
        // True is returned before the launched logout has finished.
        return true
    }
}
