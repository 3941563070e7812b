/*
 * Forwards the logout interactor request straight to the host component, holding no state or cache
 * of its own.
 */
package org.calvavex.usersdk.external

import org.calvavex.usersdk.UserSdkLogoutExternalFromHostComponent
import org.calvavex.usersdk.external.domain.LogoutFromHostInteractor

internal class UserSdkLogoutExternalDefaultModule(
    private val userSdkLogoutExternalFromHostComponent: UserSdkLogoutExternalFromHostComponent
) : UserSdkLogoutExternalComponent {

    override fun logoutFromHostInteractor(): LogoutFromHostInteractor {
        return userSdkLogoutExternalFromHostComponent.logoutFromHostInteractor()
    }
}
