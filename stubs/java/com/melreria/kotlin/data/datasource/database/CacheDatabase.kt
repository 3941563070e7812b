// Stand-in for the architecture library that the app imports as com.melreria.kotlin: the SQLDelight
// database of key/value caches, one table cache(key, value).
package com.melreria.kotlin.data.datasource.database

import com.melreria.core.db.CacheQueries
import com.melreria.kotlin.data.datasource.database.harmonykotlin.CacheDatabaseImpl
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface CacheDatabase : Transacter {
    val cacheQueries: CacheQueries

    companion object {
        val schema: SqlDriver.Schema
            get() = CacheDatabaseImpl.Schema

        operator fun invoke(driver: SqlDriver): CacheDatabase = CacheDatabaseImpl(driver)
    }
}
