/*
 * Reads every row of the book_user SQLite table into BookStateEntityMigration objects. Only getAll
 * with an AllObjectsQuery is supported, and get always throws.
 */
package org.calvavex.readtokids.application.migration.downloadedBooks.data

import androidx.sqlite.db.SupportSQLiteDatabase
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.query.AllObjectsQuery
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.DataNotFoundException
import com.melreria.kotlin.error.NotImplementedException
import com.melreria.kotlin.error.notSupportedQuery
import org.calvavex.readtokids.application.migration.downloadedBooks.model.BookStateEntityMigration

class BookStateMigrationDatasource(private val db: SupportSQLiteDatabase) : GetDataSource<BookStateEntityMigration> {
    override suspend fun get(query: Query): BookStateEntityMigration {
        throw NotImplementedException()
    }

    override suspend fun getAll(query: Query): List<BookStateEntityMigration> {
        // Any other query type is rejected before the database is touched.
        if (query !is AllObjectsQuery) notSupportedQuery()
        val cursor = db.query("select * from book_user")

        val entities = mutableListOf<BookStateEntityMigration>()
        // An empty table is reported as DataNotFoundException rather than an empty list, so
        // callers must catch it; the cursor is closed on both paths.
        if (cursor.moveToFirst()) {
            val user_id = cursor.getString(cursor.getColumnIndex("user_id"))
            val book_id = cursor.getString(cursor.getColumnIndex("book_id"))
            val book_version = cursor.getString(cursor.getColumnIndex("book_version"))
            // created_at is read as a long, while the other three columns are read as strings.
            val created_at = cursor.getLong(cursor.getColumnIndex("created_at"))
            entities.add(BookStateEntityMigration(user_id, book_id, book_version, created_at))
            // The first row was already read after moveToFirst, so the loop continues from the
            // second; for example, three rows give one read above and two here.
            while (cursor.moveToNext()) {
                val user_id = cursor.getString(cursor.getColumnIndex("user_id"))
                val book_id = cursor.getString(cursor.getColumnIndex("book_id"))
                val book_version = cursor.getString(cursor.getColumnIndex("book_version"))
                val created_at = cursor.getLong(cursor.getColumnIndex("created_at"))
                entities.add(BookStateEntityMigration(user_id, book_id, book_version, created_at))
            }
            cursor.close()
        } else {
            cursor.close()
            throw DataNotFoundException()
        }
        return entities
    }
}
