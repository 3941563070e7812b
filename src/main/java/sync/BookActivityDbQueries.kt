package sync

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Each get returns a Query, so rows are read only when it is executed.
 */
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
}
