/*
 * Checks, on the injected coroutine context, whether a book version has no library rows left, by
 * fetching the matching BookState entries and testing the list.
 */
package org.calvavex.librarybookstate.domain

import com.melreria.kotlin.domain.interactor.GetAllInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librarybookstate.model.BookState

class HasMoreUsersThisBookInteractor(
    private val coroutineContext: CoroutineContext,
    internal val getInteractor: GetAllInteractor<BookState>,
) {
    // Returns true when no library entry is left for this book version
    suspend operator fun invoke(bookId: String, bookVersion: String) = withContext(coroutineContext) {
        // No user id is included, so the lookup is keyed by book id and version alone.
        val query = HasMoreUsersThisBookQuery(bookId, bookVersion)
        getInteractor(query).isEmpty()
    }
}
