/*
 * Moves a collection book lookup onto the injected coroutine context and passes it unchanged to
 * the shared base books interactor.
 */
package org.calvavex.librissdk.books.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.librissdk.books.data.query.Collection
import org.calvavex.librissdk.books.domain.model.Book

class GetCollectionBooksInteractor constructor(
        private val coroutineContext: CoroutineContext,
        private val getBooksInteractor: BaseBooksInteractor
) {

    /**
     * If no operation is passed, a new CacheSyncOperation is created for each call and handed on
     * to the base interactor.
     */
    suspend operator fun invoke(params: Collection, operation: Operation = CacheSyncOperation()): List<Book> {
        return withContext(coroutineContext) {
            getBooksInteractor.invoke(params, operation)
        }
    }
}
