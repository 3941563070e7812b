/*
 * Pages through the current user's currently reading books by delegating to the core interactor on
 * the injected coroutine context.
 */
package org.calvavex.bsh.shared.features.home.domain

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.core.userBooks.domain.interactor.GetCurrentlyReadingBooksInteractor
import org.calvavex.librissdk.books.domain.model.Book

/**
 * The current user's currently reading books, most recently opened first.
 */
class GetBooksCurrentlyReadingInteractor(
    private val coroutineContext: CoroutineContext,
    private val getCurrentlyReadingBooksInteractor: GetCurrentlyReadingBooksInteractor
) {

    /**
     * offset and limit are forwarded unchanged; for example, offset 20 and limit 10 ask the core
     * interactor for exactly those values.
     */
    suspend operator fun invoke(offset: Int, limit: Int): List<Book> = withContext(coroutineContext) {
        getCurrentlyReadingBooksInteractor(offset = offset, limit = limit)
    }
}
