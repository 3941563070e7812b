/*
 * Declares the dependency contract that supplies a user-info refresh interactor.
 */
package org.calvavex.bsh.shared.features.userinfo

import org.calvavex.bsh.shared.features.userinfo.domain.RefreshUserInfoInteractor

interface UserInfoComponent {
    val refreshUserInfoInteractor: RefreshUserInfoInteractor
}
