/*
 * Removes a book version from the current user's library, then checks whether any library entry
 * remains for that version, and returns the result of that check.
 */
package org.calvavex.librarybookstate.domain

import com.melreria.kotlin.domain.interactor.DeleteInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librarybookstate.provider.GetUserIdRequiredInteractor

class DeleteLibraryBookStateInteractor(
    private val coroutineContext: CoroutineContext,
    private val deleteInteractor: DeleteInteractor,
    private val hasMoreUsersThisBookInteractor: HasMoreUsersThisBookInteractor,
    private val getUserIdRequiredInteractor: GetUserIdRequiredInteractor,
) {
    suspend operator fun invoke(bookId: String, bookVersion: String) = withContext(coroutineContext) {
        // The user id is resolved first, so the delete targets only this user's row.
        val userId = getUserIdRequiredInteractor()
        deleteInteractor(UserLibraryBookStateVersionQuery(userId, bookId, bookVersion))
        // This runs after the delete, so the removed row is already gone, and its boolean becomes
        // the value of invoke.
        hasMoreUsersThisBookInteractor.invoke(bookId, bookVersion)
    }
}
