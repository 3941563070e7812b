/*
 * Query contract for per-user book rows, where filtered reads return Query objects, while
 * insertOrUpdate and deleteByUserIdAndBookId write rows identified by user and book.
 */
package sync

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface UserBooksDbQueries : Transacter {
  fun getAllNotSync(userId: String): Query<UserBooksDb>

  fun getByUserIdAndBookId(userId: String, bookId: String): Query<UserBooksDb>

  fun getAllForUser(userId: String): Query<UserBooksDb>

  fun getAllInMyBooks(userId: String): Query<UserBooksDb>

  fun getAllCurrentlyReading(userId: String): Query<UserBooksDb>

  fun getAllFinished(userId: String): Query<UserBooksDb>

  /**
   * Takes every UserBooksDb column in declaration order, so a row can be written back by passing
   * its fields through unchanged.
   */
  fun insertOrUpdate(
    id: Long,
    userId: String,
    bookId: String,
    inMyBooks: Boolean,
    collectionIds: String,
    finished: Boolean,
    saveOfflineAt: String,
    rating: Long,
    liked: Boolean,
    synchronization: Boolean,
    createdAt: String,
    updatedAt: String,
    openedAt: String?,
    isCurrentlyReading: Boolean
  )

  fun deleteByUserIdAndBookId(userId: String, bookId: String)
}
