/*
 * Saves a reading position for the current book and returns it as a BookProgress: on the injected
 * coroutine context it stores a new BookSession built from the book id, progress and href, then
 * resolves the resource for it.
 */
package org.calvavex.reader.domain.interactors.progress

import com.calvavex.data.domain.GetBookIdInteractor
import kotlinx.coroutines.withContext
import org.calvavex.reader.booksession.model.BookSession
import org.calvavex.reader.booksession.provider.BookSessionProvider
import org.calvavex.reader.domain.interactors.resources.GetResourceInteractor
import org.calvavex.reader.domain.model.BookProgress
import kotlin.coroutines.CoroutineContext

class SetBookProgressInteractor(
        private val coroutineContext: CoroutineContext,
        private val getBookIdInteractor: GetBookIdInteractor,
        private val getResourceInteractor: GetResourceInteractor,
        private val sessionProvider: BookSessionProvider,
) {

    suspend operator fun invoke(href: String, progress: Float): BookProgress = withContext(coroutineContext) {
        val bookId = getBookIdInteractor.invoke()
        val putBookSessionInteractor = sessionProvider.getPutBookSessionInteractor()
        val bookSession = putBookSessionInteractor.invoke(BookSession(bookId, progress, href))
        // Uses the href and progress of the session returned by the put call rather than the
        // arguments, so the result reflects what the store returned.
        val resource = getResourceInteractor.invoke(bookSession.href)
        BookProgress(resource, bookSession.progress)
    }
}
