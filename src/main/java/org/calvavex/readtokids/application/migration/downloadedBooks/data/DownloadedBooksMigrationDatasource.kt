package org.calvavex.readtokids.application.migration.downloadedBooks.data

import androidx.sqlite.db.SupportSQLiteDatabase
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.query.AllObjectsQuery
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.DataNotFoundException
import com.melreria.kotlin.error.notSupportedQuery

/**
 * Reads the `cache` table, where each of the books is saved as a key-value pair.
 *
 * The `key` column holds the key and the `value` column holds the serialized book as a byte array.
 */
class DownloadedBooksMigrationDatasource(private val db: SupportSQLiteDatabase) : GetDataSource<Map<String, ByteArray>> {


    /**
     * Only AllObjectsQuery is accepted, and the whole cache table comes back as one map from key
     * to blob. An empty table throws DataNotFoundException.
     */
    override suspend fun get(query: Query): Map<String, ByteArray> {
        if (query !is AllObjectsQuery) notSupportedQuery()
        val cursor = db.query("select * from cache")
        val entities = mutableMapOf<String, ByteArray>()
        if (cursor.moveToFirst()) {
            val key = cursor.getString(cursor.getColumnIndex("key"))
            val value = cursor.getBlob(cursor.getColumnIndex("value"))
            // If a key appears in more than one row, the value from the later row replaces the
            // earlier one.
            entities[key] = value
            while (cursor.moveToNext()) {
                val key = cursor.getString(cursor.getColumnIndex("key"))
                val value = cursor.getBlob(cursor.getColumnIndex("value"))
                entities[key] = value
            }
            cursor.close()
        } else {
            cursor.close()
            throw DataNotFoundException()
        }
        return entities
    }

    override suspend fun getAll(query: Query): List<Map<String, ByteArray>> {
        throw UnsupportedOperationException("putAll not supported. Use put instead")
    }
}
