/*
 * Configures an EpubNetworkStorageProvider for one book version by wiring it to three sources: a
 * network source that fetches the book, plus cache get and put sources over an encrypted database.
 * All of them come from the shared data source provider, and the work runs on Dispatchers.Default.
 */
package org.calvavex.reader.data.provider

import com.melreria.kotlin.common.logger.Logger
import com.calvavex.data.provider.EpubNetworkStorageProvider
import kotlinx.coroutines.Dispatchers
import org.calvavex.common.platform.PlatformData
import org.calvavex.reader.data.datasource.network.model.BookImageSettings

class WorldreaderDataProvider(
    endpoint: Endpoint,
    clientId: String,
    clientSecret: String,
    bookId: String,
    bookVersion: String,
    createdAt: String,
    country: String,
    projectId: Int?,
    logger: Logger,
    platformData: PlatformData,
    bookImageSettings: BookImageSettings,
    baseUrl: String? = null,
) : EpubNetworkStorageProvider(
    bookId = bookId,
    version = bookVersion,
    getNetworkDataSource = dataSourceProvider(platformData.createEncryptedDatabase())
        .provideGetNetworkDataSource(
            baseUrl = baseUrl ?: when (endpoint) {
                /**
                 * An explicit baseUrl always wins; only when it is null does the endpoint pick the
                 * API base.
                 */
                Endpoint.QA -> "https://api-qa.library.example/v1/"
                Endpoint.PRODUCTION -> "https://api.library.example/v1/"
            },
            clientId,
            clientSecret,
            bookId = bookId,
            bookVersion = bookVersion,
            createdAt = createdAt,
            country = country,
            projectId = projectId,
            imageSettings = bookImageSettings,
            logger = logger
        ),
    getCacheDataSource = dataSourceProvider(platformData.createEncryptedDatabase())
        .provideGetStorageDataSource(),
    putCacheDataSource = dataSourceProvider(platformData.createEncryptedDatabase())
        .providePutStorageDataSource(),
    coroutineContext = Dispatchers.Default,
    logger = logger
) {

    // Chooses the API base URL only when the constructor receives no baseUrl.
    enum class Endpoint {
        QA, PRODUCTION
    }

}
