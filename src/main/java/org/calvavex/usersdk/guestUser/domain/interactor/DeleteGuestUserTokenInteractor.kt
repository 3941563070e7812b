/*
 * Deletes the guest user token by calling a generic DeleteInteractor with GuestUserTokenQuery and
 * a CacheOperation, after switching to the injected dispatcher.
 */
package org.calvavex.usersdk.guestUser.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.DeleteInteractor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import org.calvavex.usersdk.guestUser.data.query.GuestUserTokenQuery

class DeleteGuestUserTokenInteractor(
  private val coroutineDispatcher: CoroutineDispatcher,
  private val deleteGuestUserInteractor: DeleteInteractor,
) {

  /**
   * Suspends until the delete finishes, returns Unit, and lets any exception from the
   * DeleteInteractor pass through.
   */
  suspend operator fun invoke() {
    return withContext(coroutineDispatcher) {
      deleteGuestUserInteractor.invoke(GuestUserTokenQuery, CacheOperation())
    }
  }
}
