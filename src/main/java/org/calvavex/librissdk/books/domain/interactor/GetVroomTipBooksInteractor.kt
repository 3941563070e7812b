/*
 * Fetches the books for a VroomTip query by switching to the injected coroutine context and
 * delegating to the shared BaseBooksInteractor.
 */
package org.calvavex.librissdk.books.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.data.query.VroomTip
import org.calvavex.librissdk.books.domain.model.Book

class GetVroomTipBooksInteractor(
  private val coroutineContext: CoroutineContext,
  private val getBooksInteractor: BaseBooksInteractor
) {

  /**
   * Callers that pass no operation get a fresh CacheSyncOperation on each call.
   */
  suspend operator fun invoke(
    vroomTipParams: VroomTip,
    operation: Operation = CacheSyncOperation()
  ): List<Book> = withContext(coroutineContext) { getBooksInteractor(vroomTipParams, operation) }
}
