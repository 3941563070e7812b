/*
 * Declares the reader domain contract: interactors for book info, table of contents, reading
 * progress and resource navigation, plus the DomainProvider they come from. Its companion create
 * builds that provider and stores it in DomainModule. It passes one dispatcher both to the
 * DomainProvider and to the BookSessionStorage it gets as session provider. Callers run create
 * first, then read interactors through domainComponent().
 */
package org.calvavex.render.di

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.cache.CacheSQLConfiguration
import com.calvavex.data.provider.DataProvider
import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.reader.booksession.provider.BookSessionStorage
import org.calvavex.reader.domain.interactors.bookinfo.GetBookInfoInteractor
import org.calvavex.reader.domain.interactors.bookinfo.GetTableOfContentsInteractor
import org.calvavex.reader.domain.interactors.progress.DeleteBookProgressInteractor
import org.calvavex.reader.domain.interactors.progress.GetBookProgressInteractor
import org.calvavex.reader.domain.interactors.progress.SetBookProgressInteractor
import org.calvavex.reader.domain.interactors.resources.GetBlobResourceInteractor
import org.calvavex.reader.domain.interactors.resources.GetInitialResourceInteractor
import org.calvavex.reader.domain.interactors.resources.GetNextResourceInteractor
import org.calvavex.reader.domain.interactors.resources.GetPreviousResourceInteractor
import org.calvavex.reader.domain.interactors.resources.GetResourceInteractor
import org.calvavex.reader.domain.provider.DomainProvider

interface DomainComponent {

    /**
     * Exposed directly as well as through the individual interactors below, all of which
     * DomainModule reads from this same provider.
     */
    val domainProvider: DomainProvider
    val deleteBookProgressInteractor: DeleteBookProgressInteractor
    val getBlobResourceInteractor: GetBlobResourceInteractor
    val getBookInfoInteractor: GetBookInfoInteractor
    val getBookProgressInteractor: GetBookProgressInteractor
    val getInitialResourceInteractor: GetInitialResourceInteractor
    val getNextResourceInteractor: GetNextResourceInteractor
    val getPreviousResourceInteractor: GetPreviousResourceInteractor
    val getResourceInteractor: GetResourceInteractor
    val getTableOfContentsInteractor: GetTableOfContentsInteractor
    val setBookProgressInteractor: SetBookProgressInteractor

    companion object {
        /**
         * Each call builds a fresh DomainProvider and BookSessionStorage and overwrites the stored
         * provider. The same dispatcher goes to both objects, and the session storage also
         * receives the given cache configuration.
         */
        fun create(
            coroutineContext: CoroutineDispatcher,
            cacheSQLConfiguration: CacheSQLConfiguration,
            dataProvider: DataProvider,
            logger: Logger
        ) {
            DomainModule.domainProvider =
                DomainProvider(
                    coroutineContext = coroutineContext,
                    dataProvider = dataProvider,
                    sessionProvider = BookSessionStorage(
                        coroutineDispatcher = coroutineContext,
                        cacheSQLConfiguration = cacheSQLConfiguration
                    ),
                    logger = logger
                )
        }
    }
}
