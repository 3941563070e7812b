/*
 * Logs in with a guest token by wrapping its string in AuthCredentials.GuestToken and passing it
 * to LoginUserInteractor on the injected dispatcher.
 */
package org.calvavex.usersdk.guestUser.domain.interactor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import org.calvavex.usersdk.auth.domain.interactor.LoginUserInteractor
import org.calvavex.usersdk.auth.domain.model.AuthCredentials
import org.calvavex.usersdk.guestUser.domain.model.GuestUserToken

class LoginGuestUserInteractor(
  private val coroutineDispatcher: CoroutineDispatcher,
  private val loginUserInteractor: LoginUserInteractor
) {

  /**
   * Returns nothing, so any value from the login call is dropped, and failures from
   * LoginUserInteractor pass through unchanged.
   */
  suspend operator fun invoke(token: GuestUserToken) {
    withContext(coroutineDispatcher) {
      loginUserInteractor.invoke(AuthCredentials.GuestToken(token.token))
    }
  }
}
