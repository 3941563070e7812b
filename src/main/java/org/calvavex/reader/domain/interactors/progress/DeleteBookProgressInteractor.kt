/*
 * Deletes the saved reading session of the current book, switching to the injected coroutine
 * context, resolving the book id, then deleting by that id.
 */
package org.calvavex.reader.domain.interactors.progress

import com.calvavex.data.domain.GetBookIdInteractor
import kotlinx.coroutines.withContext
import org.calvavex.reader.booksession.provider.BookSessionProvider
import kotlin.coroutines.CoroutineContext

class DeleteBookProgressInteractor(
    private val coroutineContext: CoroutineContext,
    private val getBookIdInteractor: GetBookIdInteractor,
    private val sessionProvider: BookSessionProvider
) {

    suspend operator fun invoke(): Unit = withContext(coroutineContext) {
        val bookId = getBookIdInteractor.invoke()
        // Fetched from the provider on each call, not held as a field.
        val deleteBookSessionInteractor = sessionProvider.getDeleteBookSessionInteractor()
        deleteBookSessionInteractor.invoke(bookId)
    }
}
