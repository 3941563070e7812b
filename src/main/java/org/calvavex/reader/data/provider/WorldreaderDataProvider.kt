package org.calvavex.reader.data.provider

import com.melreria.kotlin.common.logger.Logger
import com.calvavex.data.provider.EpubNetworkStorageProvider
import kotlinx.coroutines.Dispatchers
import org.calvavex.common.platform.PlatformData
import org.calvavex.reader.data.datasource.network.model.BookImageSettings

class WorldreaderDataProvider(
    endpoint: Endpoint,
    apiClient: String,
    apiToken: String,
    bookId: String,
    version: String,
    createdAt: String,
    country: String,
    timezoneOffset: Int?,
    logger: Logger,
    platformData: PlatformData,
    bookImageSettings: BookImageSettings
) : EpubNetworkStorageProvider<String>(
    key = bookId,
    version = version,
    getNetworkDataSource = dataSourceProvider(platformData.createEncryptedDatabase())
        .provideGetNetworkDataSource(
            baseUrl = when (endpoint) {
                /**
                 * The base URLs end with "/", so relative request paths append straight after the
                 * version segment.
                 */
                Endpoint.QA -> "https://api-qa.library.example/v1/"
                Endpoint.PRODUCTION -> "https://api.library.example/v1/"
            },
            apiClient,
            apiToken,
            bookId = bookId,
            version = version,
            createdAt = createdAt,
            country = country,
            timezoneOffset = timezoneOffset,
            bookImageSettings = bookImageSettings,
            logger = logger
        ),
    getStorageDataSource = dataSourceProvider(platformData.createEncryptedDatabase())
        .provideGetStorageDataSource(),
    putStorageDataSource = dataSourceProvider(platformData.createEncryptedDatabase())
        .providePutStorageDataSource(),
    workerDispatcher = Dispatchers.Default,
    logger = logger
) {

    // Picks which base URL the network source uses.
    enum class Endpoint {
        QA, PRODUCTION
    }

}
