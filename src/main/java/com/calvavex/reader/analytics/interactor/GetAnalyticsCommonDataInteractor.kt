/*
 * Supplies the book-level analytics fields (title, publisher, spine item count, table-of-contents
 * size). It first reads them from a repository under the key "current". If that read throws, it
 * builds them from the book's info, table of contents, container and package, then stores the
 * result under the same key for later calls.
 */
package com.calvavex.reader.analytics.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.data.repository.GetRepository
import com.melreria.kotlin.data.repository.PutRepository
import com.calvavex.data.domain.GetContainerInteractor
import com.calvavex.data.domain.GetPackageInteractor
import com.calvavex.reader.analytics.model.AnalyticsCommonData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.reader.domain.interactors.bookinfo.GetBookInfoInteractor
import org.calvavex.reader.domain.interactors.bookinfo.GetTableOfContentsInteractor

class GetAnalyticsCommonDataInteractor(
        private val coroutineContext: CoroutineContext,
        private val getBookInfoInteractor: GetBookInfoInteractor,
        private val getTableOfContentsInteractor: GetTableOfContentsInteractor,
        private val getContainerInteractor: GetContainerInteractor,
        private val getPackageInteractor: GetPackageInteractor,
        private val getAnalyticsRepository: GetRepository<AnalyticsCommonData>,
        private val putAnalyticsRepository: PutRepository<AnalyticsCommonData>
) {
    /**
     * Runs on the injected context. Any Exception from the get, not only a missing entry, leads to
     * a rebuild.
     */
    suspend operator fun invoke(): AnalyticsCommonData = withContext(coroutineContext) {
        return@withContext try {
            getAnalyticsRepository.get(KeyQuery("current"), CacheSyncOperation())
        } catch (e: Exception) {
            // Nothing stored yet: build the data from the book and store it
            val bookInfo = getBookInfoInteractor()
            val tableOfContents = getTableOfContentsInteractor()
            val container = getContainerInteractor()
            // The container must be read first, because the package path comes from its
            // defaultOpfPath().
            val pkg = getPackageInteractor(container.defaultOpfPath())
            // The new value is returned through also after being stored. If put throws, that
            // exception leaves invoke uncaught.
            AnalyticsCommonData(bookInfo.title,
                    pkg.metadata.publisher,
                    pkg.spine.itemRefs.size,
                    tableOfContents.size).also { current ->
                putAnalyticsRepository.put(KeyQuery("current"), current, CacheSyncOperation())
            }
        }
    }
}
