/*
 * Thin wrapper that runs BaseBooksInteractor with the caller's parameters and operation inside the
 * injected coroutine context.
 */
package org.calvavex.librissdk.books.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.data.query.Books
import org.calvavex.librissdk.books.domain.model.Book

class GetBooksInteractor(
        private val coroutineContext: CoroutineContext,
        private val getBooksInteractor: BaseBooksInteractor) {

    /**
     * The operation defaults to CacheSyncOperation, and the Books parameters are passed through
     * unchanged.
     */
    suspend operator fun invoke(booksParameters: Books, operation: Operation = CacheSyncOperation()): List<Book> {
        return withContext(coroutineContext) {
            getBooksInteractor(booksParameters, operation)
        }
    }
}
