/*
 * Declares the factory functions through which callers obtain the authentication interactors:
 * client and user token retrieval, token deletion, user login and saving an auth token.
 */
package org.calvavex.usersdk.auth

import org.calvavex.usersdk.auth.domain.interactor.DeleteUserOAuthTokenInteractor
import org.calvavex.usersdk.auth.domain.interactor.GetClientOAuthTokenInteractor
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.auth.domain.interactor.LoginUserInteractor
import org.calvavex.usersdk.user.domain.interactor.SaveAuthTokenInteractor

/**
 * Whether each call returns a new or a shared interactor is left to the implementation.
 */
interface AuthComponent {
    fun getClientOAuthTokenInteractor(): GetClientOAuthTokenInteractor
    fun getUserOAuthTokenInteractor(): GetUserOAuthTokenInteractor
    fun deleteUserOAuthTokenInteractor(): DeleteUserOAuthTokenInteractor
    fun loginUserInteractor(): LoginUserInteractor
    fun saveAuthTokenInteractor(): SaveAuthTokenInteractor
}
