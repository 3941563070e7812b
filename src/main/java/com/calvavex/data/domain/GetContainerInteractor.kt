/*
 * Loads the book's container document from the fixed path inside the book, on the supplied
 * coroutine context. The book id comes from the injected interactor, and the query and operation
 * go to the repository.
 */
package com.calvavex.data.domain

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.data.repository.GetRepository
import com.calvavex.data.dataprovider.queries.GetResourceQuery
import com.calvavex.data.xml.epub.model.Container
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class GetContainerInteractor(
    private val getRepository: GetRepository<Container>,
    private val getBookIdInteractor: GetBookIdInteractor,
    private val coroutineContext: CoroutineContext
) {
    private val containerLocationPath = "META-INF/container.xml"

    /**
     * The isDownload flag is passed into the query unchanged, and the operation defaults to
     * CacheSyncOperation when the caller gives none.
     */
    suspend operator fun invoke(isDownload: Boolean = false, operation: Operation = CacheSyncOperation()): Container = withContext(coroutineContext) {
        val query = GetResourceQuery(
            getBookIdInteractor(),
            containerLocationPath,
            isDownload
        )
        getRepository.get(query, operation)
    }
}
