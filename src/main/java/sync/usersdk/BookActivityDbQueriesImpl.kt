/*
 * Keeps per-user book activity rows in the BookActivityDb table through a SqlDriver and exposes
 * three filtered reads as observable Query objects. Each write runs its SQL and then notifies all
 * three listener lists, so live queries built on them can re-run. Every read comes in two forms:
 * one builds BookActivityDb rows, the other passes the four columns to a caller-supplied mapper.
 * The inner query classes are tied to the matching listener list and bind their parameters each
 * time they execute. The sync flag is stored as 1 or 0 and is read back as true only for 1.
 */
package sync.usersdk

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import sync.BookActivityDb
import sync.BookActivityDbQueries

internal class BookActivityDbQueriesImpl(
  private val database: SyncDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), BookActivityDbQueries {
  /**
   * Each list holds the listeners of one SELECT and is notified after every write; copy-on-write
   * lets listeners be added or removed while a notification iterates it.
   */
  internal val getByUserId: MutableList<Query<*>> = copyOnWriteList()

  internal val getByUserIdAndBookId: MutableList<Query<*>> = copyOnWriteList()

  internal val getByUserIdAndSync: MutableList<Query<*>> = copyOnWriteList()

  override fun insertOrUpdate(
    userId: String,
    bookActivityId: Long,
    bookId: String,
    sync: Boolean,
  ) {
    // The number is the driver's cache key for this statement. INSERT OR REPLACE replaces a row
    // that conflicts with a unique or primary key instead of failing.
    driver.execute(-182602776, """
    |INSERT OR REPLACE INTO BookActivityDb(userId, bookActivityId, bookId, sync)
    |    VALUES(?, ?, ?, ?)
    """.trimMargin(), 4) {
      bindString(1, userId)
      bindLong(2, bookActivityId)
      bindString(3, bookId)
      // The Boolean is encoded as an integer, true as 1 and false as 0; the reads and
      // getByUserIdAndSync depend on this encoding.
      bindLong(4, if (sync) 1L else 0L)
    }
    // All three lists are notified, because an inserted or replaced row may match any of the
    // reads.
    notifyQueries(-182602776) { database.bookActivityDbQueries.getByUserIdAndBookId +
        database.bookActivityDbQueries.getByUserId + database.bookActivityDbQueries.getByUserIdAndSync }
  }

  /**
   * userId is the new value and userId_ the old one to match, so updateUserId("b", "a") moves
   * every row of "a" to "b". If no row matches, nothing changes, but the listeners are still
   * notified.
   */
  override fun updateUserId(userId: String, userId_: String) {
    driver.execute(431732402, """
    |UPDATE BookActivityDb
    |    SET userId = ?
    |    WHERE userId = ?
    """.trimMargin(), 2) {
      bindString(1, userId)
      bindString(2, userId_)
    }
    notifyQueries(431732402) { database.bookActivityDbQueries.getByUserIdAndBookId +
        database.bookActivityDbQueries.getByUserId + database.bookActivityDbQueries.getByUserIdAndSync }
  }

  public override fun getByUserId(userId: String): Query<BookActivityDb> = getByUserId(userId) {
      userId_, bookActivityId, bookId, sync ->
    BookActivityDb(
      userId_,
      bookActivityId,
      bookId,
      sync
    )
  }

  /**
   * Columns are read by position from SELECT *, in the order userId, bookActivityId, bookId, sync.
   * Each !! throws if its column is null, and sync becomes true only when the stored value is
   * exactly 1.
   */
  public override fun <T : Any> getByUserId(userId: String, mapper: (
    userId: String,
    bookActivityId: Long,
    bookId: String,
    sync: Boolean,
  ) -> T): Query<T> = GetByUserIdQuery(userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L
    )
  }

  public override fun getByUserIdAndBookId(userId: String, bookId: String):
      Query<BookActivityDb> = getByUserIdAndBookId(userId, bookId) { userId_, bookActivityId, bookId_,
      sync ->
    BookActivityDb(
      userId_,
      bookActivityId,
      bookId_,
      sync
    )
  }

  public override fun <T : Any> getByUserIdAndBookId(
    userId: String,
    bookId: String,
    mapper: (
      userId: String,
      bookActivityId: Long,
      bookId: String,
      sync: Boolean,
    ) -> T
  ): Query<T> = GetByUserIdAndBookIdQuery(userId, bookId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L
    )
  }

  public override fun getByUserIdAndSync(userId: String, sync: Boolean): Query<BookActivityDb> =
      getByUserIdAndSync(userId, sync) { userId_, bookActivityId, bookId, sync_ ->
    BookActivityDb(
      userId_,
      bookActivityId,
      bookId,
      sync_
    )
  }

  public override fun <T : Any> getByUserIdAndSync(
    userId: String,
    sync: Boolean,
    mapper: (
      userId: String,
      bookActivityId: Long,
      bookId: String,
      sync: Boolean,
    ) -> T
  ): Query<T> = GetByUserIdAndSyncQuery(userId, sync) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L
    )
  }

  private inner class GetByUserIdQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getByUserId, mapper) {
    /**
     * This runs on every execution, including re-runs after a notification, and binds the userId
     * captured at construction.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1595429968, """
    |SELECT *
    |    FROM BookActivityDb
    |    WHERE userId = ?
    """.trimMargin(), 1) {
      bindString(1, userId)
    }

    public override fun toString(): String = "BookActivityDb.sq:getByUserId"
  }

  private inner class GetByUserIdAndBookIdQuery<out T : Any>(
    public val userId: String,
    public val bookId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getByUserIdAndBookId, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-184927189, """
    |SELECT *
    |    FROM BookActivityDb
    |    WHERE userId = ? AND bookId = ?
    """.trimMargin(), 2) {
      bindString(1, userId)
      bindString(2, bookId)
    }

    public override fun toString(): String = "BookActivityDb.sq:getByUserIdAndBookId"
  }

  private inner class GetByUserIdAndSyncQuery<out T : Any>(
    public val userId: String,
    public val sync: Boolean,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getByUserIdAndSync, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(2127695522, """
    |SELECT *
    |    FROM BookActivityDb
    |    WHERE userId = ? AND sync = ?
    """.trimMargin(), 2) {
      bindString(1, userId)
      // This encoding matches insertOrUpdate, so a query with sync = true finds the rows written
      // with sync = true.
      bindLong(2, if (sync) 1L else 0L)
    }

    public override fun toString(): String = "BookActivityDb.sq:getByUserIdAndSync"
  }
}
