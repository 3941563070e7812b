/*
 * Deletes one resource of the current book by building a resource query from the book id and path
 * and passing it, with a cache operation, to the delete repository.
 */
package org.calvavex.bookdownloader.domain

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.repository.DeleteRepository
import com.calvavex.data.dataprovider.queries.GetResourceQuery
import com.calvavex.data.domain.GetBookIdInteractor
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class DeleteResourceInteractor(private val coroutineContext: CoroutineContext, private val deleteRepository: DeleteRepository, private val getBookIdInteractor: GetBookIdInteractor) {

    suspend operator fun invoke(resourcePath: String) = withContext(coroutineContext) {
        // The book id is fetched anew on each call, not held by the interactor.
        val query = GetResourceQuery(getBookIdInteractor(), resourcePath)
        val operation = CacheOperation()
        deleteRepository.delete(query, operation)
    }
}
