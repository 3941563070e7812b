/*
 * Reads and writes book activity rows in the SQL SyncDatabase, choosing the statement from the
 * concrete Query type. Only list reads are supported. Writes upsert rows field by field, and a
 * bulk migration query moves rows from one user id to another.
 */
package org.calvavex.usersdk.userBookActivity.data.datasource

import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.notSupportedQuery

import org.calvavex.usersdk.userBookActivity.data.query.MigrateUserBookActivitiesUserQuery
import org.calvavex.usersdk.userBookActivity.data.query.NotSynchronizedBookActivitiesQuery
import org.calvavex.usersdk.userBookActivity.data.query.UserBookActivitiesPerBookQuery
import org.calvavex.usersdk.userBookActivity.data.query.UserBookActivityQuery

import sync.BookActivityDb
import sync.SyncDatabase

class BookActivitySqlStorageDataSource(
    private val database: SyncDatabase,
) : GetDataSource<BookActivityDb>, PutDataSource<BookActivityDb> {
    /**
     * Single-row reads are not offered; every lookup goes through getAll.
     */
    override suspend fun get(query: Query): BookActivityDb {
        throw UnsupportedOperationException()
    }

    /**
     * The per-book query filters on both user and book, and the unsynchronized query returns that
     * user's rows whose sync flag is false; any other query type goes to notSupportedQuery.
     */
    override suspend fun getAll(query: Query): List<BookActivityDb> {
        return when (query) {
            is UserBookActivitiesPerBookQuery -> database.bookActivityDbQueries.getByUserIdAndBookId(
                query.userId,
                query.bookId,
            ).executeAsList()

            is NotSynchronizedBookActivitiesQuery -> database.bookActivityDbQueries.getByUserIdAndSync(
                query.userId,
                false,
            ).executeAsList()

            else -> notSupportedQuery()
        }
    }

    /**
     * A null value throws before the query type is checked, and the returned value is the input
     * itself, not a row re-read from the database.
     */
    override suspend fun put(query: Query, value: BookActivityDb?): BookActivityDb {
        if (value == null) throw IllegalArgumentException("value != null")

        when (query) {
            is UserBookActivityQuery -> database.bookActivityDbQueries.insertOrUpdate(
                value.userId,
                value.bookActivityId,
                value.bookId,
                value.sync,
            )

            else -> notSupportedQuery()
        }

        return value
    }

    /**
     * A non-null list is required even for the migration branch, which never reads it; an empty
     * list under UserBookActivityQuery writes nothing and comes back empty.
     */
    override suspend fun putAll(query: Query, value: List<BookActivityDb>?): List<BookActivityDb> {
        if (value == null) throw IllegalArgumentException("value != null")

        when (query) {
            is UserBookActivityQuery -> {
                value.forEach {
                    database.bookActivityDbQueries.insertOrUpdate(
                        it.userId,
                        it.bookActivityId,
                        it.bookId,
                        it.sync,
                    )
                }
            }

            is MigrateUserBookActivitiesUserQuery -> {
                // Both ids must be set or !! throws NullPointerException; rows owned by oldUserId
                // are reassigned to newUserId, and the result is the fresh row list for newUserId
                // rather than the input.
                database.bookActivityDbQueries.updateUserId(
                    query.newUserId!!,
                    query.oldUserId!!,
                )
                return database.bookActivityDbQueries.getByUserId(
                    query.newUserId!!,
                ).executeAsList()
            }

            else -> notSupportedQuery()
        }

        return value
    }
}
