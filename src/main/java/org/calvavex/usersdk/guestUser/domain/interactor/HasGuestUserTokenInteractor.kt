/*
 * Decides whether a guest token exists by trying to read it, mapping a successful read to true and
 * DataNotFoundException to false.
 */
package org.calvavex.usersdk.guestUser.domain.interactor

import com.melreria.kotlin.error.DataNotFoundException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class HasGuestUserTokenInteractor(
  private val coroutineDispatcher: CoroutineDispatcher,
  private val getGuestUserTokenInteractor: GetGuestUserTokenInteractor,
) {

  suspend operator fun invoke(): Boolean = withContext(coroutineDispatcher) {
    try {
      // The token value is thrown away, and any exception other than DataNotFoundException still
      // reaches the caller.
      getGuestUserTokenInteractor.invoke()
      true
    } catch (e: DataNotFoundException) {
      false
    }
  }
}
