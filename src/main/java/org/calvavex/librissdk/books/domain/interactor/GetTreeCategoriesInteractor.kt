/*
 * Loads the category tree on the injected coroutine context. It first gets the country code from
 * host-provided book data and the project id from the user info. It wraps both in a CategoriesTree
 * query and lets the categories interactor resolve that query with the given operation.
 */
package org.calvavex.librissdk.books.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.librissdk.books.data.query.CategoriesTree
import org.calvavex.librissdk.books.domain.model.Category
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.GetBookRequiredDataFromHostInteractor

class GetTreeCategoriesInteractor constructor(
        private val coroutineContext: CoroutineContext,
        private val getCategoriesInteractor: GetCategoriesInteractor,
        private val getBookRequiredDataFromHostInteractor: GetBookRequiredDataFromHostInteractor,
        private val getUserInfoInteractor: GetUserInfoInteractor
) {

    suspend operator fun invoke(operation: Operation = CacheSyncOperation()): List<Category> {
        return withContext(coroutineContext) {
            // Host data is read before user info, and both finish before the query is built, so a
            // failure in either ends the call.
            val requiredData = getBookRequiredDataFromHostInteractor()
            val userInfo = getUserInfoInteractor()

            val categoriesTree = CategoriesTree(requiredData.countryCode, userInfo.project.id)
            getCategoriesInteractor(categoriesTree, operation)
        }
    }
}
