/*
 * Fetches book categories by wrapping the caller's parameters with the header source in a
 * BookCategoriesQuery. That query goes to the generic get-all interactor inside the injected
 * coroutine context.
 */
package org.calvavex.librissdk.books.domain.interactor

import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.data.query.BookCategoriesParameters
import org.calvavex.librissdk.books.data.query.BookCategoriesQuery
import org.calvavex.librissdk.books.domain.model.Category
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor

class GetCategoriesInteractor(private val coroutineContext: CoroutineContext,
                              private val getCategoriesInteractor: GetAllInteractor<Category>,
                              private val getBookHeaderInteractor: GetBookHeadersInteractor) {

    /**
     * Unlike the other interactors in this package, operation has no default value, so every
     * caller must choose one. The categories parameters are used as given, with no host or user
     * data added.
     */
    suspend operator fun invoke(
            categoriesParameters: BookCategoriesParameters, operation: Operation): List<Category> {
        return withContext(coroutineContext) {
            val query = BookCategoriesQuery(getBookHeaderInteractor, categoriesParameters)
            getCategoriesInteractor(query, operation)
        }
    }
}
