/*
 * Loads the BookSession for a book id by passing a KeyQuery to the injected get interactor, inside
 * the supplied coroutine context.
 */
package org.calvavex.reader.booksession.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.reader.booksession.model.BookSession

class GetBookSessionInteractor(private val coroutineContext: CoroutineContext, private val getInteractor: GetInteractor<BookSession>) {

    /**
     * Gets the [BookSession] from the book identifier
     */
    suspend operator fun invoke(bookId: String): BookSession {
        return withContext(coroutineContext) {
            // The result of the get interactor is returned as is, with no fallback here when
            // nothing is stored.
            getInteractor(KeyQuery(bookId))
        }
    }
}
