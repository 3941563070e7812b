package org.calvavex.usersdk.userBook.data.datasource

import com.melreria.kotlin.common.sqldelight.executeAsListWithDataNotFound
import com.melreria.kotlin.common.sqldelight.executeAsOneWithDataNotFound
import com.melreria.kotlin.data.datasource.DeleteDataSource
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.notSupportedQuery
import kotlinx.datetime.Clock
import org.calvavex.usersdk.userBook.data.query.base.UserBookDbInterface
import org.calvavex.usersdk.userBook.data.query.db.DeleteUserBooksDbQuery
import org.calvavex.usersdk.userBook.data.query.db.GetAllUserBooksDbQuery
import org.calvavex.usersdk.userBook.data.query.db.GetUserBookDbQuery
import org.calvavex.usersdk.userBook.data.query.db.PutUserBooksDbQuery
import sync.SyncDatabase
import sync.UserBooksDb

/**
 * Stores UserBooksDb rows in the SyncDatabase through its userBooksDbQueries. Each read picks its
 * SQL from the database query carried by the incoming query. Each write runs an insert-or-update
 * after filling in openedAt.
 */
class UserBookSqlStorageDataSource(
  private val database: SyncDatabase
) : GetDataSource<UserBooksDb>,
  PutDataSource<UserBooksDb>,
  DeleteDataSource {

  // Returns the stored openedAt of the user book, or null if it can't be read
  private fun obtainOpenedAtFromCache(userId: String, bookId: String): String? {
    // Any exception raised while building or running the lookup becomes null, so a failed read
    // never stops a save; the caller then falls back to the current time.
    return try {
      val cached = database.userBooksDbQueries
        .getByUserIdAndBookId(userId, bookId)
        .executeAsOneWithDataNotFound()
      cached.openedAt
    } catch (e: Exception) {
      null
    }
  }

  // Helper function to save single item
  private fun saveUserBookDb(userBooksDb: UserBooksDb): UserBooksDb {
    // Get existing openedAt from cache if not provided
    val existingOpenedAt = if (userBooksDb.openedAt != null && userBooksDb.openedAt != "null") {
      // This branch runs only when openedAt is neither null nor the literal text "null". A value
      // the caller supplied is kept as it is.
      userBooksDb.openedAt
    } else {
      // The stored row is found by the userId and bookId pair, the same key that delete uses, not
      // by id.
      val cached = obtainOpenedAtFromCache(userBooksDb.userId, userBooksDb.bookId)
      // For example, a new row with openedAt "null" and no stored row gets Clock.System.now() as
      // an ISO-8601 string. A re-save of an existing row keeps its earlier openedAt, so it is not
      // reset.
      cached ?: Clock.System.now().toString()
    }

    // Every other field is copied unchanged, so the row written and the row returned differ from
    // the input only in openedAt.
    val userBook = userBooksDb.copy(openedAt = existingOpenedAt)

    database.userBooksDbQueries
      .insertOrUpdate(
        id = userBook.id,
        userId = userBook.userId,
        bookId = userBook.bookId,
        inMyBooks = userBook.inMyBooks,
        collectionIds = userBook.collectionIds,
        finished = userBook.finished,
        saveOfflineAt = userBook.saveOfflineAt,
        rating = userBook.rating,
        liked = userBook.liked,
        synchronization = userBook.synchronization,
        createdAt = userBook.createdAt,
        updatedAt = userBook.updatedAt,
        openedAt = userBook.openedAt,
        isCurrentlyReading = userBook.isCurrentlyReading
      )

    // The resolved copy is returned, not the input, so callers see the openedAt that was actually
    // stored.
    return userBook
  }

  // Helper function to save list of items
  private fun saveUserBooksDb(userBooks: List<UserBooksDb>): List<UserBooksDb> {
    // Items are saved one at a time in list order, and nothing here wraps them in a transaction.
    // Each item with no openedAt costs one extra lookup.
    return userBooks.map { saveUserBookDb(it) }
  }

  override suspend fun delete(query: Query) {
    when (query) {
      is DeleteUserBooksDbQuery -> {
        // A null list deletes nothing. Each row is removed by its user and book pair, and its id
        // is not used.
        query.userBooks?.forEach { userBook ->
          database.userBooksDbQueries.deleteByUserIdAndBookId(
            userId = userBook.userId,
            bookId = userBook.bookId
          )
        }
      }

      else -> notSupportedQuery()
    }
  }

  override suspend fun get(query: Query): UserBooksDb {
    when (query) {
      is UserBookDbInterface -> {
        // Only the inner database query decides which SQL runs. Any other kind of query ends in
        // notSupportedQuery.
        when (val dbQuery = query.getDbQuery()) {
          is GetUserBookDbQuery -> {
            return database.userBooksDbQueries
              .getByUserIdAndBookId(
                userId = dbQuery.userId,
                bookId = dbQuery.bookId
              )
              .executeAsOneWithDataNotFound()
          }

          else -> notSupportedQuery()
        }
      }

      else -> notSupportedQuery()
    }
  }

  override suspend fun getAll(query: Query): List<UserBooksDb> {
    when (query) {
      is UserBookDbInterface -> {
        when (val dbQuery = query.getDbQuery()) {
          is GetAllUserBooksDbQuery -> {
            // The when is used as the return value, so it must cover every Filter value. Each
            // filter maps to its own per-user query.
            return when (dbQuery.filter) {
              GetAllUserBooksDbQuery.Filter.ALL ->
                database.userBooksDbQueries.getAllForUser(dbQuery.userId).executeAsListWithDataNotFound()

              GetAllUserBooksDbQuery.Filter.IN_MY_BOOKS ->
                database.userBooksDbQueries.getAllInMyBooks(dbQuery.userId).executeAsListWithDataNotFound()

              GetAllUserBooksDbQuery.Filter.CURRENTLY_READING ->
                database.userBooksDbQueries.getAllCurrentlyReading(dbQuery.userId).executeAsListWithDataNotFound()

              GetAllUserBooksDbQuery.Filter.FINISHED ->
                database.userBooksDbQueries.getAllFinished(dbQuery.userId).executeAsListWithDataNotFound()

              GetAllUserBooksDbQuery.Filter.NOT_SYNC ->
                database.userBooksDbQueries.getAllNotSync(dbQuery.userId).executeAsListWithDataNotFound()
            }
          }

          else -> notSupportedQuery()
        }
      }

      else -> notSupportedQuery()
    }
  }

  override suspend fun putAll(query: Query, value: List<UserBooksDb>?): List<UserBooksDb> {
    // A null value fails here, before the query type is checked.
    requireNotNull(value) { "value != null" }

    when (query) {
      is UserBookDbInterface -> {
        // Only the type of putDbQuery() is tested. Its contents do not affect what gets written.
        when (query.putDbQuery()) {
          is PutUserBooksDbQuery -> {
            return saveUserBooksDb(value)
          }

          else -> notSupportedQuery()
        }
      }

      is PutUserBooksDbQuery -> {
        // A bare PutUserBooksDbQuery is accepted as well, so the wrapped and the direct form reach
        // the same save.
        return saveUserBooksDb(value)
      }

      else -> notSupportedQuery()
    }
  }

  override suspend fun put(query: Query, value: UserBooksDb?): UserBooksDb {
    // This is the same null check as putAll, applied to a single row.
    requireNotNull(value) { "value != null" }

    when (query) {
      is UserBookDbInterface -> {
        when (query.putDbQuery()) {
          is PutUserBooksDbQuery -> {
            return saveUserBookDb(value)
          }

          else -> notSupportedQuery()
        }
      }

      is PutUserBooksDbQuery -> {
        // As in putAll, the direct query form saves the row just like the wrapped form.
        return saveUserBookDb(value)
      }

      else -> notSupportedQuery()
    }
  }
}
