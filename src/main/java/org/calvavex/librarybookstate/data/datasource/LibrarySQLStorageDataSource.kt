/*
 * Records which book versions sit in a user's library in a SQLDelight database, serving single
 * reads, list reads, single inserts and deletes through the shared data source interfaces. Each
 * operation branches on the concrete query type. UserLibraryBookStateVersionQuery addresses one
 * user, book and version row. UserLibraryBookStateAllObjectsQuery lists one user's rows, and
 * HasMoreUsersThisBookQuery lists rows by book id and version only. Any other query type goes to
 * notSupportedQuery.
 */
package org.calvavex.librarybookstate.data.datasource

import bookUser.BookUserDatabase
import bookUser.BookUserDb
import com.melreria.kotlin.common.sqldelight.executeAsOneWithDataNotFound
import com.melreria.kotlin.data.datasource.DeleteDataSource
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.notSupportedQuery
import kotlinx.datetime.Clock
import org.calvavex.librarybookstate.domain.HasMoreUsersThisBookQuery
import org.calvavex.librarybookstate.domain.UserLibraryBookStateAllObjectsQuery
import org.calvavex.librarybookstate.domain.UserLibraryBookStateVersionQuery

class LibrarySQLStorageDataSource(
    private val database: BookUserDatabase,
) : GetDataSource<BookUserDb>, PutDataSource<BookUserDb>, DeleteDataSource {

    /**
     * Only the exact user, book and version triple is looked up, and the arguments are passed in
     * the order the generated query declares them.
     */
    override suspend fun get(query: Query): BookUserDb = when (query) {
        is UserLibraryBookStateVersionQuery -> database.bookUserDbQueries.getUserLibraryBookStateVersion(
            query.userId,
            query.bookId,
            query.bookVersion,
        ).executeAsOneWithDataNotFound()
        else -> notSupportedQuery()
    }

    /**
     * Both list branches use executeAsList, so a query with no matches yields an empty list rather
     * than an error.
     */
    override suspend fun getAll(query: Query): List<BookUserDb> = when (query) {
        is UserLibraryBookStateAllObjectsQuery -> database.bookUserDbQueries.getUserLibrary(query.userId).executeAsList()
        is HasMoreUsersThisBookQuery -> database.bookUserDbQueries.getHasMoreUsersThisBookQuery(
            query.bookId,
            query.bookVersion,
        ).executeAsList()
        else -> notSupportedQuery()
    }

    override suspend fun put(query: Query, data: BookUserDb?): BookUserDb {
        // One timestamp is taken up front, so the inserted row and the returned object share the
        // same createdAt.
        val nowInMillis = Clock.System.now().toEpochMilliseconds()
        // The stored row is built from the query and the current time; the passed value is not used
        return when (query) {
            is UserLibraryBookStateVersionQuery -> {
                database.bookUserDbQueries.insertIntoUserLibray(
                    query.userId,
                    query.bookId,
                    query.bookVersion,
                    nowInMillis,
                )
                // The result is built from the values just inserted rather than read back from the
                // database.
                BookUserDb(
                    userId = query.userId,
                    bookId = query.bookId,
                    bookVersion = query.bookVersion,
                    createdAt = nowInMillis,
                )
            }
            else -> notSupportedQuery()
        }
    }

    /**
     * Batch insert is not offered, and any call throws whatever the query.
     */
    override suspend fun putAll(query: Query, data: List<BookUserDb>?): List<BookUserDb> =
        throw UnsupportedOperationException()

    /**
     * The delete is addressed by the same user, book and version triple that get and put use.
     */
    override suspend fun delete(query: Query) = when (query) {
        is UserLibraryBookStateVersionQuery -> database.bookUserDbQueries.deleteUserLibraryBookStateVersion(
            query.userId,
            query.bookId,
            query.bookVersion,
        )
        else -> notSupportedQuery()
    }
}
