/*
 * Key-value store over SharedPreferences in which reads use its own lookup, while writes, bulk
 * reads and deletes go to a DeviceStorageDataSource built in init with the same preferences and
 * prefix. Keys are joined to the prefix with a dot, and a SecurePreferences instance is read
 * through the hashed form of that key.
 */
package org.calvavex.readtokids.application.migration.downloadedBooks.data

import android.content.SharedPreferences
import com.melreria.kotlin.android.data.datasource.DeviceStorageDataSource
import com.melreria.kotlin.data.datasource.DeleteDataSource
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.DataNotFoundException
import com.melreria.kotlin.error.notSupportedQuery
import com.securepreferences.SecurePreferences

class SecureDeviceStorageDatasource<T>(
        private val sharedPreferences: SharedPreferences,
        private val prefix: String = ""
) : GetDataSource<T>, PutDataSource<T>, DeleteDataSource {
    private val deviceStorageDataSource: DeviceStorageDataSource<T>
    /**
     * With prefix "books" and key "a" the stored key is "books.a"; an empty prefix leaves the key
     * unchanged.
     */
    private fun addPrefixTo(key: String) =
            if (prefix.isEmpty()) key else "$prefix.$key"

    override suspend fun get(query: Query): T {
        if (query !is KeyQuery) notSupportedQuery()
        val key = addPrefixTo(query.key)
        // contains is given the plain prefixed key, and a missing entry throws
        // DataNotFoundException instead of returning null.
        return if (sharedPreferences.contains(key)) {
            // SecurePreferences stores entries under the hashed key
            if (sharedPreferences is SecurePreferences) {
                // The cast to T is unchecked because of type erasure, so a stored value of another
                // type fails only where the caller uses it.
                sharedPreferences.all[SecurePreferences.hashPrefKey(key)] as T
            } else {
                sharedPreferences.all[key] as T
            }

        } else {
            throw DataNotFoundException()
        }
    }

    override suspend fun put(query: Query, value: T?): T {
        return deviceStorageDataSource.put(query, value)
    }

    override suspend fun getAll(query: Query): List<T> {
        return deviceStorageDataSource.getAll(query)
    }

    override suspend fun putAll(query: Query, values: List<T>?): List<T> {
        return deviceStorageDataSource.putAll(query, values)
    }

    override suspend fun delete(query: Query) {
        deviceStorageDataSource.delete(query)
    }

    /**
     * The delegate is assigned once here, and put, getAll, putAll and delete all depend on it.
     */
    init {
        deviceStorageDataSource = DeviceStorageDataSource<T>(sharedPreferences, prefix)
    }
}
