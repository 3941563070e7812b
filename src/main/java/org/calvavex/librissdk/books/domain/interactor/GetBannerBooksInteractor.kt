/*
 * Fetches banner books by passing the Banner parameters and operation unchanged to
 * BaseBooksInteractor, after switching to its own injected coroutine context.
 */
package org.calvavex.librissdk.books.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.data.query.Banner
import org.calvavex.librissdk.books.domain.model.Book
import kotlin.coroutines.CoroutineContext

class GetBannerBooksInteractor(
    private val coroutineContext: CoroutineContext,
    private val getBooksInteractor: BaseBooksInteractor
) {

    /**
     * When no operation is given, a new CacheSyncOperation is created for that call.
     */
    suspend operator fun invoke(banner: Banner, operation: Operation = CacheSyncOperation()): List<Book> {
        return withContext(coroutineContext) {
            getBooksInteractor(banner, operation)
        }
    }
}
