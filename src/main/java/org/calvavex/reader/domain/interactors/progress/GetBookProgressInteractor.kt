/*
 * Loads the current book's reading position as a BookProgress on the injected coroutine context:
 * it resolves the book id, loads that book's stored session, then resolves the resource for the
 * session's href and pairs it with the saved progress.
 */
package org.calvavex.reader.domain.interactors.progress

import com.calvavex.data.domain.GetBookIdInteractor
import kotlinx.coroutines.withContext
import org.calvavex.reader.booksession.interactor.GetBookSessionInteractor
import org.calvavex.reader.domain.interactors.resources.GetInitialResourceInteractor
import org.calvavex.reader.domain.interactors.resources.GetResourceInteractor
import org.calvavex.reader.domain.model.BookProgress
import kotlin.coroutines.CoroutineContext

class GetBookProgressInteractor(
    private val coroutineContext: CoroutineContext,
    private val getBookIdInteractor: GetBookIdInteractor,
    private val getResourceInteractor: GetResourceInteractor,
    private val getBookSessionInteractor: GetBookSessionInteractor,
    private val getInitialResourceInteractor: GetInitialResourceInteractor,
) {

    suspend operator fun invoke(): BookProgress = withContext(coroutineContext) {
        try {
            val bookId = getBookIdInteractor.invoke()
            val bookSession = getBookSessionInteractor.invoke(bookId)
            val resource = getResourceInteractor.invoke(bookSession.href)
            BookProgress(resource, bookSession.progress)
        } catch (e: Exception) {
            BookProgress(getInitialResourceInteractor.invoke(), 0f)
        }
    }
}
