/*
 * Stores a BookSession keyed by its own bookId through the injected put interactor, inside the
 * supplied coroutine context.
 */
package org.calvavex.reader.booksession.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.reader.booksession.model.BookSession

class PutBookSessionInteractor(private val coroutineContext: CoroutineContext, private val putInteractor: PutInteractor<BookSession>) {

    /**
     * Stores the [BookSession] under its book identifier
     */
    suspend operator fun invoke(session: BookSession): BookSession {
        return withContext(coroutineContext) {
            // The key is taken from the session itself, and the put interactor's returned session
            // is passed back to the caller.
            putInteractor(session, KeyQuery(session.bookId))
        }
    }
}
