/*
 * Reads the cached book detail by switching to the given coroutine context and running the
 * injected get interactor with the in-memory book query and a cache operation.
 */
package org.calvavex.bsh.shared.features.bookDetail

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.domain.model.Book

class GetBookFromMemoryInteractor(private val coroutineContext: CoroutineContext, val getBookInteractor: GetInteractor<Book>) {
    suspend operator fun invoke(): Book = withContext(coroutineContext) {
        getBookInteractor.invoke(BookInMemoryQuery(), CacheOperation())
    }
}
