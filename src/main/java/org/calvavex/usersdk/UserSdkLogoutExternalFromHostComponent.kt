/*
 * Lets the host supply the logout interactor that the SDK's network module receives.
 */
package org.calvavex.usersdk

import org.calvavex.usersdk.external.domain.LogoutFromHostInteractor

interface UserSdkLogoutExternalFromHostComponent {

    fun logoutFromHostInteractor(): LogoutFromHostInteractor
}
