/*
 * Fetches a Nav document for the current book from a caller-given path, on the injected coroutine
 * context. It resolves the book id first, then queries the repository with a fixed
 * CacheSyncOperation.
 */
package com.calvavex.data.domain

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.repository.GetRepository
import com.calvavex.data.dataprovider.queries.GetResourceQuery
import com.calvavex.data.xml.epub.model.Nav
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class GetNavFileInteractor(
    private val getRepository: GetRepository<Nav>,
    private val getBookIdInteractor: GetBookIdInteractor,
    private val coroutineContext: CoroutineContext
) {
    /**
     * The query leaves isDownload at its default, and callers cannot choose the operation here.
     */
    suspend operator fun invoke(navFilePath: String): Nav = withContext(coroutineContext) {
        getRepository.get(
            query = GetResourceQuery(
                bookId = getBookIdInteractor(),
                resourcePath = navFilePath
            ),
            operation = CacheSyncOperation()
        )
    }

}
