/*
 * Hands out one lazily built CacheSQLStorageDataSource over the given CacheDatabase as its delete,
 * byte-array get and byte-array put interfaces, so every caller of this provider shares that
 * single instance.
 */
package org.calvavex.reader.data.datasource.provider

import com.melreria.kotlin.data.datasource.DeleteDataSource
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.datasource.database.CacheDatabase

class StorageDataSourceProvider(private val ebookDatabase: CacheDatabase) {

    /**
     * Built on the first call to any provide method; later calls return the same object.
     */
    private val databaseStorageDataSource by lazy {
        CacheSQLStorageDataSource(ebookDatabase)
    }

    fun provideDeleteDataSource(): DeleteDataSource {
        return databaseStorageDataSource
    }

    fun provideGetDataSource(): GetDataSource<ByteArray> {
        return databaseStorageDataSource
    }

    fun providePutDataSource(): PutDataSource<ByteArray> {
        return databaseStorageDataSource
    }
}
