// Stand-in for the architecture library that the app imports as com.melreria.kotlin: values kept
// in memory under the key of a KeyQuery, for the life of the process.
package com.melreria.kotlin.data.datasource.memory

import com.melreria.kotlin.data.datasource.DeleteDataSource
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.query.AllObjectsQuery
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.DataNotFoundException
import com.melreria.kotlin.error.notSupportedQuery
import java.util.concurrent.ConcurrentHashMap

class InMemoryDataSource<V> : GetDataSource<V>, PutDataSource<V>, DeleteDataSource {
    private val values = ConcurrentHashMap<String, V & Any>()
    private val lists = ConcurrentHashMap<String, List<V>>()

    override suspend fun get(query: Query): V = values[key(query)] ?: throw DataNotFoundException("Nothing stored under ${key(query)}")

    override suspend fun getAll(query: Query): List<V> =
        if (query is AllObjectsQuery) values.values.toList() + lists.values.flatten()
        else lists[key(query)] ?: throw DataNotFoundException("Nothing stored under ${key(query)}")

    override suspend fun put(query: Query, value: V?): V {
        requireNotNull(value) { "No value to store under ${key(query)}" }
        values[key(query)] = value
        return value
    }

    override suspend fun putAll(query: Query, value: List<V>?): List<V> {
        requireNotNull(value) { "No values to store under ${key(query)}" }
        lists[key(query)] = value
        return value
    }

    override suspend fun delete(query: Query) {
        if (query is AllObjectsQuery) {
            values.clear()
            lists.clear()
        } else {
            values.remove(key(query))
            lists.remove(key(query))
        }
    }

    private fun key(query: Query): String = (query as? KeyQuery)?.key ?: notSupportedQuery()
}
