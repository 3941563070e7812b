/*
 * Query contract for book activity rows, keyed by user and book, where read methods return Query
 * objects and the Transacter supertype lets callers group several calls in one transaction.
 */
package sync

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface BookActivityDbQueries : Transacter {
  fun getByUserIdAndSync(userId: String, sync: Boolean): Query<BookActivityDb>

  fun getByUserIdAndBookId(userId: String, bookId: String): Query<BookActivityDb>

  fun getByUserId(userId: String): Query<BookActivityDb>

  fun insertOrUpdate(
    userId: String,
    bookActivityId: Long,
    bookId: String,
    sync: Boolean
  )

  fun updateUserId(userId: String, newUserId: String)

  /**
   * Mapper overloads pass each row's four columns to a caller function instead of building
   * BookActivityDb, so callers can map straight to their own type.
   */
  fun <T : Any> getByUserId(userId: String, mapper: ( userId: String, bookActivityId: Long, bookId: String, sync: Boolean, ) -> T): Query<T>

  fun <T : Any> getByUserIdAndBookId(userId: String, bookId: String, mapper: ( userId: String, bookActivityId: Long, bookId: String, sync: Boolean, ) -> T): Query<T>

  fun <T : Any> getByUserIdAndSync(userId: String, sync: Boolean, mapper: ( userId: String, bookActivityId: Long, bookId: String, sync: Boolean, ) -> T): Query<T>
}
