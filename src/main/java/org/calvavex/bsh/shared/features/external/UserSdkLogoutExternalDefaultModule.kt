/*
 * Builds the logout interactor around one logout provider, which the module holds for its whole
 * lifetime.
 */
package org.calvavex.bsh.shared.features.external

import org.calvavex.bsh.shared.features.external.core.domain.LogoutProvider
import org.calvavex.bsh.shared.features.external.core.domain.UserSdkLogoutInteractor

class UserSdkLogoutExternalDefaultModule(private val logoutProvider: LogoutProvider) :
    UserSdkLogoutExternalComponent {

    /**
     * Each call returns a new interactor, but every one of them shares the same provider.
     */
    override fun userSdkLogoutInteractor(): UserSdkLogoutInteractor =
        UserSdkLogoutInteractor(logoutProvider = logoutProvider)
}
