package org.calvavex.readtokids.application.migration.authToken.data

import androidx.sqlite.db.SupportSQLiteDatabase
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.DataNotFoundException
import kotlinx.serialization.json.Json
import org.calvavex.readtokids.application.migration.authToken.model.OAuthTokenMigration

/**
 * Reads the user's OAuth token from the legacy `cache` table, where it is kept as JSON under the
 * "worldreader" key. Any query reads that same row; a missing row throws DataNotFoundException.
 */
class AuthTokenMigrationDatasource(private val db: SupportSQLiteDatabase) : GetDataSource<OAuthTokenMigration> {

    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun get(query: Query): OAuthTokenMigration {
        val cursor = db.query("select value from cache where key = ?", arrayOf("worldreader"))
        val value = cursor.use { if (it.moveToFirst()) it.getBlob(0) else throw DataNotFoundException() }
        return json.decodeFromString(OAuthTokenMigration.serializer(), value.decodeToString())
    }

    override suspend fun getAll(query: Query): List<OAuthTokenMigration> {
        throw UnsupportedOperationException("getAll not supported. Use get instead")
    }
}
