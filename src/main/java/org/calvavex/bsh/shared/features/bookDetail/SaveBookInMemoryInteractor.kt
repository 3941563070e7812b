/*
 * Stores a book as the cached book detail by passing it to the injected put interactor with the
 * same query the reader uses.
 */
package org.calvavex.bsh.shared.features.bookDetail

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.domain.model.Book

class SaveBookInMemoryInteractor(private val coroutineContext: CoroutineContext, val putBookInteractor: PutInteractor<Book>) {

    suspend operator fun invoke(book: Book) {
        // Because the put runs inside withContext, the caller suspends until the write finishes on
        // that context.
        withContext(coroutineContext) {
            putBookInteractor.invoke(
                book,
                query = BookInMemoryQuery(),
                operation = CacheOperation()
            )
        }
    }
}
