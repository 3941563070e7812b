/*
 * Runs SQL against the UserBooksDb table through a SqlDriver, with one delete, one
 * insert-or-replace and six readers that filter rows by user. Each reader has two forms: a generic
 * function that takes a 14-argument mapper, and an override that passes a mapper building
 * UserBooksDb. Private inner Query subclasses hold the bound arguments and run their SELECT each
 * time they are executed. Each Query class registers in one of the copy-on-write listener lists,
 * and both writers call notifyQueries on all seven lists, so any write marks every listened-to
 * reader as changed. Flags are stored as 0/1 integers and read back by comparing to 1.
 */
package sync.usersdk

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import sync.UserBooksDb
import sync.UserBooksDbQueries

/**
 * Extending TransacterImpl lets these writes run inside transaction blocks, where notifyQueries
 * holds listener calls until the outer transaction commits. The database reference is used only to
 * reach the listener lists when notifying.
 */
internal class UserBooksDbQueriesImpl(
  private val database: SyncDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), UserBooksDbQueries {
  /**
   * Holds GetByUserIdAndBookIdQuery instances while they have listeners; the Query base class adds
   * and removes them. A copy-on-write list lets listeners change while a notification pass
   * iterates the list.
   */
  internal val getByUserIdAndBookId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for GetAllForUserQuery instances.
   */
  internal val getAllForUser: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list named getAll; both writers notify it along with the six others.
   */
  internal val getAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for GetAllInMyBooksQuery instances.
   */
  internal val getAllInMyBooks: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for GetAllCurrentlyReadingQuery instances.
   */
  internal val getAllCurrentlyReading: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for GetAllFinishedQuery instances.
   */
  internal val getAllFinished: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for GetAllNotSyncQuery instances.
   */
  internal val getAllNotSync: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Removes the rows for one user and book pair. When nothing matches, the DELETE changes no rows,
   * yet every listener list is still notified.
   */
  public override fun deleteByUserIdAndBookId(userId: String, bookId: String) {
    // The integer is the statement identifier the driver can use to cache the prepared statement.
    // notifyQueries receives the same identifier.
    driver.execute(536_158_727, """
        |DELETE
        |      FROM UserBooksDb
        |      WHERE userId = ? AND bookId = ?
        """.trimMargin(), 2) {
          // Parameters are 1-based and follow the placeholder order: userId first, then bookId.
          bindString(1, userId)
          bindString(2, bookId)
    }
    // Runs after the statement, so observers re-read only once the row is gone.
    notifyQueries(536_158_727, {
      // All lists are joined, not only the bookId lookup, because a deleted row can appear in any
      // reader's result.
      database.userBooksDbQueries.getByUserIdAndBookId +
          database.userBooksDbQueries.getAllCurrentlyReading +
          database.userBooksDbQueries.getAll +
          database.userBooksDbQueries.getAllNotSync +
          database.userBooksDbQueries.getAllFinished +
          database.userBooksDbQueries.getAllInMyBooks +
          database.userBooksDbQueries.getAllForUser
    })
  }

  /**
   * The lambda parameters userId_ and bookId_ are named apart from the function's own arguments,
   * so the row's values, not the call's arguments, go into UserBooksDb.
   */
  public override fun getByUserIdAndBookId(userId: String, bookId: String):
      Query<UserBooksDb> = getByUserIdAndBookId(userId, bookId) { id, userId_, bookId_, inMyBooks,
      collectionIds, finished, saveOfflineAt, rating, liked, synchronization, createdAt, updatedAt,
      openedAt, isCurrentlyReading ->
    UserBooksDb(
      id,
      userId_,
      bookId_,
      inMyBooks,
      collectionIds,
      finished,
      saveOfflineAt,
      rating,
      liked,
      synchronization,
      createdAt,
      updatedAt,
      openedAt,
      isCurrentlyReading
    )
  }

  /**
   * Decodes each row by position, so SELECT * must return the columns in the order id through
   * isCurrentlyReading. Every column except openedAt (index 12) is unwrapped with !!, so a NULL
   * anywhere else throws NullPointerException when the row is read. A flag becomes true only if it
   * equals 1: a stored 2 or -1 reads as false.
   */
  public fun <T : Any> getByUserIdAndBookId(
    userId: String,
    bookId: String,
    mapper: (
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
    ) -> T
  ): Query<T> = GetByUserIdAndBookIdQuery(userId, bookId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L,
      cursor.getString(4)!!,
      cursor.getLong(5)!! == 1L,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getLong(13)!! == 1L
    )
  }

  /**
   * Returns all of the user's rows, whatever their flags.
   */
  public override fun getAllForUser(userId: String): Query<UserBooksDb> = getAllForUser(userId) {
      id, userId_, bookId, inMyBooks, collectionIds, finished, saveOfflineAt, rating, liked,
      synchronization, createdAt, updatedAt, openedAt, isCurrentlyReading ->
    UserBooksDb(
      id,
      userId_,
      bookId,
      inMyBooks,
      collectionIds,
      finished,
      saveOfflineAt,
      rating,
      liked,
      synchronization,
      createdAt,
      updatedAt,
      openedAt,
      isCurrentlyReading
    )
  }

  /**
   * Uses the same positional decoding as getByUserIdAndBookId. The mapper runs once per row when
   * the Query executes, not when this function is called.
   */
  public fun <T : Any> getAllForUser(userId: String, mapper: (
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
  ) -> T): Query<T> = GetAllForUserQuery(userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L,
      cursor.getString(4)!!,
      cursor.getLong(5)!! == 1L,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getLong(13)!! == 1L
    )
  }

  /**
   * Yields only rows whose inMyBooks flag is stored as 1.
   */
  public override fun getAllInMyBooks(userId: String): Query<UserBooksDb> =
      getAllInMyBooks(userId) { id, userId_, bookId, inMyBooks, collectionIds, finished,
      saveOfflineAt, rating, liked, synchronization, createdAt, updatedAt, openedAt,
      isCurrentlyReading ->
    UserBooksDb(
      id,
      userId_,
      bookId,
      inMyBooks,
      collectionIds,
      finished,
      saveOfflineAt,
      rating,
      liked,
      synchronization,
      createdAt,
      updatedAt,
      openedAt,
      isCurrentlyReading
    )
  }

  /**
   * Building the Query runs no SQL. GetAllInMyBooksQuery binds userId again on each execute.
   */
  public fun <T : Any> getAllInMyBooks(
    userId: String,
    mapper: (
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
    ) -> T
  ): Query<T> = GetAllInMyBooksQuery(userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L,
      cursor.getString(4)!!,
      cursor.getLong(5)!! == 1L,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getLong(13)!! == 1L
    )
  }

  /**
   * Finished rows are left out even when still flagged: isCurrentlyReading 1 with finished 1 is
   * excluded, while with finished 0 it is included.
   */
  public override fun getAllCurrentlyReading(userId: String): Query<UserBooksDb> =
      getAllCurrentlyReading(userId) { id, userId_, bookId, inMyBooks, collectionIds, finished,
      saveOfflineAt, rating, liked, synchronization, createdAt, updatedAt, openedAt,
      isCurrentlyReading ->
    UserBooksDb(
      id,
      userId_,
      bookId,
      inMyBooks,
      collectionIds,
      finished,
      saveOfflineAt,
      rating,
      liked,
      synchronization,
      createdAt,
      updatedAt,
      openedAt,
      isCurrentlyReading
    )
  }

  /**
   * Same column order and decoding as the other readers; only the Query class and its WHERE clause
   * differ.
   */
  public fun <T : Any> getAllCurrentlyReading(
    userId: String,
    mapper: (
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
    ) -> T
  ): Query<T> = GetAllCurrentlyReadingQuery(userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L,
      cursor.getString(4)!!,
      cursor.getLong(5)!! == 1L,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getLong(13)!! == 1L
    )
  }

  /**
   * Finished rows are returned whether or not isCurrentlyReading is still 1.
   */
  public override fun getAllFinished(userId: String): Query<UserBooksDb> = getAllFinished(userId) {
      id, userId_, bookId, inMyBooks, collectionIds, finished, saveOfflineAt, rating, liked, synchronization, createdAt, updatedAt, openedAt, isCurrentlyReading ->
    UserBooksDb(
      id,
      userId_,
      bookId,
      inMyBooks,
      collectionIds,
      finished,
      saveOfflineAt,
      rating,
      liked,
      synchronization,
      createdAt,
      updatedAt,
      openedAt,
      isCurrentlyReading
    )
  }

  /**
   * Same positional decoding; an empty result yields no mapper calls.
   */
  public fun <T : Any> getAllFinished(userId: String, mapper: (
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
  ) -> T): Query<T> = GetAllFinishedQuery(userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L,
      cursor.getString(4)!!,
      cursor.getLong(5)!! == 1L,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getLong(13)!! == 1L
    )
  }

  /**
   * Returns the user's rows whose synchronization flag is 0. After insertOrUpdate with
   * synchronization true stores 1, the row drops out of this result on the next read.
   */
  public override fun getAllNotSync(userId: String): Query<UserBooksDb> = getAllNotSync(userId) {
      id, userId_, bookId, inMyBooks, collectionIds, finished, saveOfflineAt, rating, liked, synchronization, createdAt, updatedAt, openedAt, isCurrentlyReading ->
    UserBooksDb(
      id,
      userId_,
      bookId,
      inMyBooks,
      collectionIds,
      finished,
      saveOfflineAt,
      rating,
      liked,
      synchronization,
      createdAt,
      updatedAt,
      openedAt,
      isCurrentlyReading
    )
  }

  /**
   * Same positional decoding as the other readers.
   */
  public fun <T : Any> getAllNotSync(userId: String, mapper: (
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
  ) -> T): Query<T> = GetAllNotSyncQuery(userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L,
      cursor.getString(4)!!,
      cursor.getLong(5)!! == 1L,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getLong(13)!! == 1L
    )
  }

  /**
   * Writes a whole row. INSERT OR REPLACE deletes any row it conflicts with on a unique or primary
   * key and inserts this one, so columns are overwritten, not merged. Because id is bound
   * explicitly, passing an existing id replaces that row.
   */
  public override fun insertOrUpdate(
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
  ) {
    // Statement identifier for the driver's cache; notifyQueries below receives the same value.
    driver.execute(-1_412_814_575, """
        |INSERT OR REPLACE INTO UserBooksDb(
        |           id,
        |           userId,
        |           bookId,
        |           inMyBooks,
        |           collectionIds,
        |           finished,
        |           saveOfflineAt,
        |           rating,
        |           liked,
        |           synchronization,
        |           createdAt,
        |           updatedAt,
        |           openedAt,
        |           isCurrentlyReading
        |    )
        |    VALUES(?,?, ?, ?,
        |    ?, ?, ? ,
        |    ? , ?, ?, ?,
        |    ? ,?, ?)
        """.trimMargin(), 14) {
          bindLong(1, id)
          bindString(2, userId)
          bindString(3, bookId)
          // Booleans are stored as 1L or 0L, which matches the == 1L decoding and the IS 1 / IS 0
          // filters in the readers.
          bindLong(4, if (inMyBooks) 1L else 0L)
          bindString(5, collectionIds)
          bindLong(6, if (finished) 1L else 0L)
          bindString(7, saveOfflineAt)
          bindLong(8, rating)
          bindLong(9, if (liked) 1L else 0L)
          bindLong(10, if (synchronization) 1L else 0L)
          bindString(11, createdAt)
          bindString(12, updatedAt)
          // openedAt is the only nullable argument. A null binds SQL NULL, which readers return as
          // null at cursor index 12.
          bindString(13, openedAt)
          bindLong(14, if (isCurrentlyReading) 1L else 0L)
    }
    // Notification comes after the write so listeners re-read the new row. It covers the same
    // seven lists as the delete.
    notifyQueries(-1_412_814_575, {
      database.userBooksDbQueries.getByUserIdAndBookId +
          database.userBooksDbQueries.getAllCurrentlyReading +
          database.userBooksDbQueries.getAll +
          database.userBooksDbQueries.getAllNotSync +
          database.userBooksDbQueries.getAllFinished +
          database.userBooksDbQueries.getAllInMyBooks +
          database.userBooksDbQueries.getAllForUser
    })
  }

  /**
   * Passing getByUserIdAndBookId to the Query constructor makes a write's notification reach this
   * query only while it has listeners attached.
   */
  private inner class GetByUserIdAndBookIdQuery<out T : Any>(
    public val userId: String,
    public val bookId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByUserIdAndBookId, mapper) {
    /**
     * The ids are matched exactly, as in delete.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1_399_165_292, """
    |SELECT *
    |    FROM UserBooksDb
    |    WHERE userId = ? AND bookId = ?
    """.trimMargin(), 2) {
      // Binds in placeholder order; if no row matches, the cursor is empty.
      bindString(1, userId)
      bindString(2, bookId)
    }

    /**
     * Label for logging and debugging that names the source statement.
     */
    public override fun toString(): String = "UserBooksDb.sq:getByUserIdAndBookId"
  }

  /**
   * Keeps userId so each execute rebinds the same value; a different user needs a new Query.
   */
  private inner class GetAllForUserQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAllForUser, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(993_393_437, """
    |SELECT *
    |    FROM UserBooksDb
    |    WHERE userId = ?
    """.trimMargin(), 1) {
      // The single placeholder receives the stored userId.
      bindString(1, userId)
    }

    /**
     * Label naming the source statement.
     */
    public override fun toString(): String = "UserBooksDb.sq:getAllForUser"
  }

  private inner class GetAllInMyBooksQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAllInMyBooks, mapper) {
    /**
     * IS 1 matches only a stored 1; a NULL flag never matches.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(805_944_354, """
    |SELECT *
    |    FROM UserBooksDb
    |    WHERE inMyBooks IS 1
    |    AND userId = ?
    """.trimMargin(), 1) {
      // Binds the one userId placeholder.
      bindString(1, userId)
    }

    /**
     * Label naming the source statement.
     */
    public override fun toString(): String = "UserBooksDb.sq:getAllInMyBooks"
  }

  private inner class GetAllCurrentlyReadingQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAllCurrentlyReading, mapper) {
    /**
     * Both flag conditions and the userId must hold for a row to be returned.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1_128_372_707, """
    |SELECT *
    |    FROM UserBooksDb
    |    WHERE isCurrentlyReading IS 1 AND finished IS 0
    |    AND userId = ?
    """.trimMargin(), 1) {
      // Binds the one userId placeholder.
      bindString(1, userId)
    }

    /**
     * Label naming the source statement.
     */
    public override fun toString(): String = "UserBooksDb.sq:getAllCurrentlyReading"
  }

  private inner class GetAllFinishedQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAllFinished, mapper) {
    /**
     * Filters on finished alone besides userId.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-395_672_919, """
    |SELECT *
    |    FROM UserBooksDb
    |    WHERE finished IS 1
    |    AND userId = ?
    """.trimMargin(), 1) {
      // Binds the one userId placeholder.
      bindString(1, userId)
    }

    /**
     * Label naming the source statement.
     */
    public override fun toString(): String = "UserBooksDb.sq:getAllFinished"
  }

  private inner class GetAllNotSyncQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAllNotSync, mapper) {
    /**
     * IS 0 excludes rows whose synchronization is NULL as well as rows stored as 1.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-494_718_217, """
    |SELECT *
    |    FROM UserBooksDb
    |    WHERE synchronization IS 0
    |    AND userId = ?
    """.trimMargin(), 1) {
      // Binds the one userId placeholder.
      bindString(1, userId)
    }

    /**
     * Label naming the source statement.
     */
    public override fun toString(): String = "UserBooksDb.sq:getAllNotSync"
  }
}
