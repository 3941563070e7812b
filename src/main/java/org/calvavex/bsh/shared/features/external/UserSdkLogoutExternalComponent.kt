/*
 * Contract through which the user SDK obtains its logout interactor.
 */
package org.calvavex.bsh.shared.features.external

import org.calvavex.bsh.shared.features.external.core.domain.UserSdkLogoutInteractor

interface UserSdkLogoutExternalComponent {
    fun userSdkLogoutInteractor(): UserSdkLogoutInteractor
}
