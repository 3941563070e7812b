/*
 * Fetches one resource of the current book as ResourceData on the injected coroutine context,
 * pairing the book id from GetBookIdInteractor with the requested path in a GetResourceQuery.
 */
package com.calvavex.data.domain

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.repository.GetRepository
import com.calvavex.data.dataprovider.queries.GetResourceQuery
import com.calvavex.data.xml.epub.model.ResourceData
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Gets a resource of the current book through the repository, using a cache sync operation.
 */
class GetResourceInteractor(private val getRepository: GetRepository<ResourceData>,
                            private val getBookIdInteractor: GetBookIdInteractor,
                            private val coroutineContext: CoroutineContext) {

    /**
     * The book id is looked up again on every call, so each query uses whatever id that interactor
     * returns at the time.
     */
    suspend operator fun invoke(resourcePath: String, isDownload: Boolean): ResourceData = withContext(coroutineContext) {
        val bookId = getBookIdInteractor.invoke()
        val query = GetResourceQuery(bookId = bookId, resourcePath = resourcePath, isDownload = isDownload)
        getRepository.get(query, CacheSyncOperation())
    }
}
