/*
 * Moves a recommended-books lookup onto the injected coroutine context and passes it unchanged to
 * the shared base books interactor.
 */
package org.calvavex.librissdk.books.domain.interactor

import com.melreria.kotlin.data.operation.Operation
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.librissdk.books.data.query.Recommended
import org.calvavex.librissdk.books.domain.model.Book

class GetRecommendedBooksInteractor constructor(
        private val coroutineContext: CoroutineContext,
        private val getBooksInteractor: BaseBooksInteractor
) {

    /**
     * The operation has no default value here, so each caller must supply one.
     */
    suspend operator fun invoke(params: Recommended, operation: Operation): List<Book> {
        return withContext(coroutineContext) {
            getBooksInteractor.invoke(params, operation)
        }
    }
}
