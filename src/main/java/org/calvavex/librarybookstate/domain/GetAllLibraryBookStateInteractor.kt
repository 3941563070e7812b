/*
 * Lists the BookState entries in the current user's library, resolving the user id and running the
 * lookup inside the injected coroutine context.
 */
package org.calvavex.librarybookstate.domain

import com.melreria.kotlin.domain.interactor.GetAllInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librarybookstate.model.BookState
import org.calvavex.librarybookstate.provider.GetUserIdRequiredInteractor

class GetAllLibraryBookStateInteractor(
    private val coroutineContext: CoroutineContext,
    private val getLibraryBook: GetAllInteractor<BookState>,
    private val getUserIdRequiredInteractor: GetUserIdRequiredInteractor,
) {
    /**
     * withContext returns the list produced inside it, so callers receive it after the context
     * switch.
     */
    suspend operator fun invoke() = withContext(coroutineContext) {
        val userId = getUserIdRequiredInteractor()
        getLibraryBook(UserLibraryBookStateAllObjectsQuery(userId))
    }
}
