/*
 * Reads the guest user token through a generic GetInteractor, keyed by GuestUserTokenQuery with a
 * CacheOperation, after switching to the injected dispatcher.
 */
package org.calvavex.usersdk.guestUser.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.GetInteractor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import org.calvavex.usersdk.guestUser.data.query.GuestUserTokenQuery
import org.calvavex.usersdk.guestUser.domain.model.GuestUserToken

class GetGuestUserTokenInteractor(
  private val coroutineDispatcher: CoroutineDispatcher,
  private val getGuestUserInteractor: GetInteractor<GuestUserToken>,
) {

  /**
   * No error is caught here, and HasGuestUserTokenInteractor relies on a DataNotFoundException
   * escaping this call so that it can report false.
   */
  suspend operator fun invoke(): GuestUserToken {
    return withContext(coroutineDispatcher) {
      getGuestUserInteractor.invoke(GuestUserTokenQuery, CacheOperation())
    }
  }
}
