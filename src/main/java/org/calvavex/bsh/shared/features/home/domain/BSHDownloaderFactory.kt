/*
 * Builds the download and delete interactors for one book version. Each call assembles a fresh
 * DownloaderNetworkStorageProvider from three parts: a reader data provider configured for that
 * book, a delete-storage data source over the platform's encrypted database, and the put, delete
 * and has-more-users interactors taken from libraryBookStateProvider. Nothing is cached between
 * calls, so the download and delete interactors of the same book come from separate providers.
 */
package org.calvavex.bsh.shared.features.home.domain

import com.melreria.kotlin.common.logger.Logger
import kotlin.coroutines.CoroutineContext
import org.calvavex.bookdownloader.domain.DeleteDownloadedBookInteractor
import org.calvavex.bookdownloader.domain.DownloadBookInteractor
import org.calvavex.bookdownloader.provider.DownloaderNetworkStorageProvider
import org.calvavex.common.platform.PlatformData
import org.calvavex.librarybookstate.provider.LibraryBookStateProvider
import org.calvavex.reader.data.datasource.network.model.BookImageSettings
import org.calvavex.reader.data.provider.WorldreaderDataProvider
import org.calvavex.reader.data.provider.createEncryptedDatabase
import org.calvavex.reader.data.provider.dataSourceProvider

/**
 * Downloads into and deletes from the reader's encrypted cache, so the reader finds a downloaded
 * book offline. The reader resource API is at the host's readerBaseUrl, as for the reader.
 */
class BSHDownloaderFactory(
    private val coroutineContext: CoroutineContext,
    private val platformData: PlatformData,
    private val libraryBookStateProvider: LibraryBookStateProvider,
    private val isDebug: Boolean,
    private val logger: Logger,
    private val apiClient: String,
    private val apiToken: String,
    private val readerBaseUrl: String,
) : DownloaderFactory {

    /**
     * Builds a whole provider only to take its download interactor. The arguments are passed
     * through unchanged to the reader data provider.
     */
    override fun createDownloadInteractor(bookId: String, bookVersion: String, createdAt: String, countryCode: String, projectId: Int): DownloadBookInteractor =
        downloaderProvider(bookId, bookVersion, createdAt, countryCode, projectId).downloadBookInteractor

    /**
     * Builds a separate provider from the download one, even for the same bookId and bookVersion.
     */
    override fun createDeleteInteractor(bookId: String, bookVersion: String, createdAt: String, countryCode: String, projectId: Int): DeleteDownloadedBookInteractor =
        downloaderProvider(bookId, bookVersion, createdAt, countryCode, projectId).deleteDownloadedBookInteractor

    /**
     * The endpoint is QA when isDebug is true and PRODUCTION otherwise. Images are requested at
     * low resolution, with quality that depends on the network. createEncryptedDatabase is called
     * again each time a provider is built. The same coroutineContext, logger, platformData and
     * credentials go to every provider.
     */
    private fun downloaderProvider(bookId: String, bookVersion: String, createdAt: String, countryCode: String, projectId: Int) =
        DownloaderNetworkStorageProvider(
            coroutineContext,
            bookId,
            bookVersion,
            WorldreaderDataProvider(
                if (isDebug) WorldreaderDataProvider.Endpoint.QA else WorldreaderDataProvider.Endpoint.PRODUCTION,
                apiClient,
                apiToken,
                bookId,
                bookVersion,
                createdAt,
                countryCode,
                projectId,
                logger,
                platformData,
                BookImageSettings(BookImageSettings.Quality.NETWORK_QUALITY_DEPENDANT, BookImageSettings.Resolution.LOW),
                readerBaseUrl,
            ),
            dataSourceProvider(platformData.createEncryptedDatabase()).provideDeleteStorageDataSource(),
            libraryBookStateProvider.putLibraryBookStateInteractor,
            libraryBookStateProvider.deleteLibraryBookStateInteractor,
            libraryBookStateProvider.hasMoreUsersThisBookInteractor,
        )
}
