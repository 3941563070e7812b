/*
 * Opens the encrypted "reader.cache" database from platform data and keeps one file-level
 * DataSourceProvider, built from the database passed by the first caller.
 */
@file:JvmName("WorldreaderDataProviderKt")

package org.calvavex.reader.data.provider

import com.melreria.kotlin.data.datasource.database.CacheDatabase
import org.calvavex.common.platform.PlatformData
import org.calvavex.reader.data.common.EncryptedCacheSQLConfiguration
import org.calvavex.reader.data.datasource.provider.DataSourceProvider

private var dataSourceProvider: DataSourceProvider? = null

internal fun PlatformData.createEncryptedDatabase(): CacheDatabase {
    return EncryptedCacheSQLConfiguration(this).provideEncryptedCacheDatabase("reader.cache")
}

internal fun dataSourceProvider(database: CacheDatabase): DataSourceProvider {
    // Once the provider is set, later calls return the stored one and do not use their database
    // argument.
    if (dataSourceProvider == null) {
        dataSourceProvider = DataSourceProvider(database)
    }
    return dataSourceProvider!!
}
