/*
 * Contract for obtaining the host-supplied logout interactor.
 */
package org.calvavex.usersdk.external

import org.calvavex.usersdk.external.domain.LogoutFromHostInteractor

interface UserSdkLogoutExternalComponent {
    fun logoutFromHostInteractor(): LogoutFromHostInteractor
}
