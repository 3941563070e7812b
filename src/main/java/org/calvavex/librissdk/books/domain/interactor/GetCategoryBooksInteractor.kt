/*
 * Moves a category book lookup onto the injected coroutine context and passes it unchanged to the
 * shared base books interactor.
 */
package org.calvavex.librissdk.books.domain.interactor

import com.melreria.kotlin.data.operation.Operation
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.librissdk.books.data.query.Category
import org.calvavex.librissdk.books.domain.model.Book

class GetCategoryBooksInteractor constructor(
        private val coroutineContext: CoroutineContext,
        private val getBooksInteractor: BaseBooksInteractor
) {

    /**
     * The caller must supply the operation because there is no default, unlike the collection
     * variant.
     */
    suspend operator fun invoke(params: Category, operation: Operation): List<Book> {
        return withContext(coroutineContext) {
            getBooksInteractor.invoke(params, operation)
        }
    }
}
