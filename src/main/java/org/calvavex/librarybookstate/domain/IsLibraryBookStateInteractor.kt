/*
 * Checks, on the injected coroutine context, whether the current user has a stored state for one
 * book version. A successful lookup through a user/book/version query means true.
 */
package org.calvavex.librarybookstate.domain

import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlinx.coroutines.withContext
import org.calvavex.librarybookstate.model.BookState
import org.calvavex.librarybookstate.provider.GetUserIdRequiredInteractor
import kotlin.coroutines.CoroutineContext

class IsLibraryBookStateInteractor(
    private val coroutineContext: CoroutineContext,
    private val getLibraryBook: GetInteractor<BookState>,
    private val getUserIdRequiredInteractor: GetUserIdRequiredInteractor
) {

    suspend operator fun invoke(bookId: String, bookVersion: String): Boolean =
        withContext(coroutineContext) {
            // This call is outside the try, so a failure to resolve the user id propagates instead
            // of becoming false.
            val userId = getUserIdRequiredInteractor()
            val query = UserLibraryBookStateVersionQuery(
                userId = userId,
                bookId = bookId,
                bookVersion = bookVersion
            )
            return@withContext try {
                // The fetched value is discarded. Only whether the call throws matters, and any
                // Exception maps to false.
                getLibraryBook(query)
                true
            } catch (e: Exception) {
                false
            }
        }
}
