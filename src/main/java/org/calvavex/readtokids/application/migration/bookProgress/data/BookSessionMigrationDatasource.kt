/*
 * Returns the whole SharedPreferences store as one string-keyed map through the single-result get
 * path, while the list path always throws.
 */
package org.calvavex.readtokids.application.migration.bookProgress.data

import android.content.SharedPreferences

import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.query.Query

class BookSessionMigrationDatasource(
    private val sharedPreferences: SharedPreferences
) : GetDataSource<Map<String, String>> {

    /**
     * The query is ignored, so every call returns every stored entry.
     */
    override suspend fun get(query: Query): Map<String, String> {
        return sharedPreferences.all as Map<String, String>
    }

    override suspend fun getAll(query: Query): List<Map<String, String>> {
        throw UnsupportedOperationException("getAll not supported. Use get instead")
    }
}
