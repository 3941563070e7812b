/*
 * Records, on the injected coroutine context, that the current user holds one book version. It
 * stores a new BookState under a user/book/version query and returns whatever the put interactor
 * gives back.
 */
package org.calvavex.librarybookstate.domain

import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import org.calvavex.librarybookstate.model.BookState
import org.calvavex.librarybookstate.provider.GetUserIdRequiredInteractor
import kotlin.coroutines.CoroutineContext

class PutLibraryBookStateInteractor(
    private val coroutineContext: CoroutineContext,
    private val putLibraryBook: PutInteractor<BookState>,
    private val getUserIdRequiredInteractor: GetUserIdRequiredInteractor
) {

    suspend operator fun invoke(bookId: String, bookVersion: String): BookState =
        withContext(coroutineContext) {
            val userId = getUserIdRequiredInteractor()
            val query = UserLibraryBookStateVersionQuery(
                userId = userId,
                bookId = bookId,
                bookVersion = bookVersion
            )
            // createdAt takes its default here, so each call stamps the current time in epoch
            // milliseconds.
            val newLibraryBook = BookState(id = bookId, version = bookVersion)
            return@withContext putLibraryBook(newLibraryBook, query)
        }
}
