/*
 * Gives callers one entry point for resource data sources. Network reads go through a
 * NetworkDataSourceProvider, while storage get, put and delete go through a
 * StorageDataSourceProvider built on the given CacheDatabase. Both providers are created once per
 * DataSourceProvider and kept for its lifetime, so every call on the same instance reaches the
 * same provider objects.
 */
package org.calvavex.reader.data.datasource.provider

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DeleteDataSource
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.datasource.database.CacheDatabase
import com.calvavex.data.xml.epub.model.ResourceData
import org.calvavex.reader.data.datasource.network.model.BookImageSettings

class DataSourceProvider(cacheDatabase: CacheDatabase) {

    private val networkDataSourceProvider = NetworkDataSourceProvider()
    private val storageDataSourceProvider = StorageDataSourceProvider(cacheDatabase)

    /**
     * Forwards every argument by name to the network provider. Country and createdAt are declared
     * in a different order there, and named arguments keep them matched.
     */
    fun provideGetNetworkDataSource(baseUrl: String,
                                    apiClientId: String,
                                    apiToken: String,
                                    bookId: String,
                                    bookVersion: String,
                                    country: String,
                                    createdAt: String,
                                    projectId: Int?,
                                    imageSettings: BookImageSettings,
                                    logger: Logger?): GetDataSource<ResourceData> =
            networkDataSourceProvider.provideGetDataSource(
                    baseUrl = baseUrl,
                    apiClientId = apiClientId,
                    apiToken = apiToken,
                    bookId = bookId,
                    bookVersion = bookVersion,
                    createdAt = createdAt,
                    country = country,
                    projectId = projectId,
                    imageSettings = imageSettings,
                    logger = logger
            )

    /**
     * Delegates to the storage provider built from the constructor's CacheDatabase, as do the put
     * and delete methods below.
     */
    fun provideGetStorageDataSource(): GetDataSource<ByteArray> =
            storageDataSourceProvider.provideGetDataSource()

    fun providePutStorageDataSource(): PutDataSource<ByteArray> =
            storageDataSourceProvider.providePutDataSource()

    fun provideDeleteStorageDataSource(): DeleteDataSource =
            storageDataSourceProvider.provideDeleteDataSource()
}
