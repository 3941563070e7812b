/*
 * Loads a SMIL file of the current book as Smil, resolving the book id on each call and querying
 * the repository by that id and the path on the injected context.
 */
package com.calvavex.data.domain

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.repository.GetRepository
import com.calvavex.data.dataprovider.queries.GetResourceQuery
import com.calvavex.data.xml.epub.model.Smil
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class GetSmilFileInteractor(private val getRepository: GetRepository<Smil>,
                            private val getBookIdInteractor: GetBookIdInteractor,
                            private val coroutineContext: CoroutineContext) {

    suspend operator fun invoke(smilFilePath: String): Smil = withContext(coroutineContext) {
        val bookId = getBookIdInteractor.invoke()
        // isDownload is left out, so the query takes the default that GetResourceQuery declares
        // for it.
        val query = GetResourceQuery(bookId = bookId, resourcePath = smilFilePath)
        getRepository.get(query, CacheSyncOperation())
    }
}
