/*
 * Deletes the stored book session for a book id by passing a KeyQuery to the injected delete
 * interactor, run inside the supplied coroutine context.
 */
package org.calvavex.reader.booksession.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class DeleteBookSessionInteractor(private val coroutineContext: CoroutineContext, private val deleteInteractor: DeleteInteractor) {
    suspend operator fun invoke(bookId: String) {
        withContext(coroutineContext) {
            deleteInteractor(KeyQuery(bookId))
        }
    }
}
