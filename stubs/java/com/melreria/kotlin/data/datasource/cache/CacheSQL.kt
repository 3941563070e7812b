// Stand-in for the architecture library that the app imports as com.melreria.kotlin: byte arrays
// kept in a CacheDatabase under the key of a KeyQuery.
package com.melreria.kotlin.data.datasource.cache

import android.content.Context
import com.melreria.kotlin.data.datasource.DeleteDataSource
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.datasource.database.CacheDatabase
import com.melreria.kotlin.data.query.AllObjectsQuery
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.DataNotFoundException
import com.melreria.kotlin.error.notSupportedQuery
import com.squareup.sqldelight.android.AndroidSqliteDriver

interface CacheSQLConfiguration {
    fun provideCacheDatabase(databaseName: String): CacheDatabase
}

/** One SQLite file, <databaseName>.db, a cache database. */
class CacheSQLAndroidDefaultConfiguration(private val context: Context) : CacheSQLConfiguration {
    override fun provideCacheDatabase(databaseName: String): CacheDatabase =
        CacheDatabase(AndroidSqliteDriver(CacheDatabase.schema, context, "$databaseName.db"))
}

/**
 * A value is one row under its key; a list is one row a value, under "<key>#<index>". Every query
 * but AllObjectsQuery (all rows) must be a KeyQuery. A key that holds nothing raises
 * DataNotFoundException.
 */
class CacheSQLStorageDataSource(private val cacheDatabase: CacheDatabase) :
    GetDataSource<ByteArray>, PutDataSource<ByteArray>, DeleteDataSource {

    private val queries get() = cacheDatabase.cacheQueries

    override suspend fun get(query: Query): ByteArray = when (query) {
        is KeyQuery -> queries.value(query.key).executeAsList().firstOrNull { it.key == query.key }?.value_
            ?: throw DataNotFoundException("Nothing cached under ${query.key}")
        else -> notSupportedQuery()
    }

    override suspend fun getAll(query: Query): List<ByteArray> = when (query) {
        is AllObjectsQuery -> queries.selectAll().executeAsList().map { it.value_ }
        is KeyQuery -> listRows(query.key).map { it.second }
            .ifEmpty { throw DataNotFoundException("Nothing cached under ${query.key}") }
        else -> notSupportedQuery()
    }

    override suspend fun put(query: Query, value: ByteArray?): ByteArray {
        if (query !is KeyQuery) notSupportedQuery()
        requireNotNull(value) { "No value to cache under ${query.key}" }
        queries.insertOrUpdate(query.key, value)
        return value
    }

    override suspend fun putAll(query: Query, value: List<ByteArray>?): List<ByteArray> {
        if (query !is KeyQuery) notSupportedQuery()
        requireNotNull(value) { "No values to cache under ${query.key}" }
        queries.transaction {
            listRows(query.key).forEach { queries.delete(it.first) }
            value.forEachIndexed { index, bytes -> queries.insertOrUpdate("${query.key}#$index", bytes) }
        }
        return value
    }

    override suspend fun delete(query: Query) = when (query) {
        is AllObjectsQuery -> queries.deleteAll()
        is KeyQuery -> queries.transaction {
            queries.delete(query.key)
            listRows(query.key).forEach { queries.delete(it.first) }
        }
        else -> notSupportedQuery()
    }

    private fun listRows(key: String): List<Pair<String, ByteArray>> = queries.selectAll().executeAsList()
        .filter { it.key.startsWith("$key#") && it.key.substring(key.length + 1).toIntOrNull() != null }
        .sortedBy { it.key.substring(key.length + 1).toInt() }
        .map { it.key to it.value_ }
}
