/*
 * Stores and reads user, book and version rows of the BookUserDb table through a SqlDriver. The
 * two writes, an insert-or-replace and a delete, run a bound SQL statement and then call
 * notifyQueries on all three listener lists, so every live query made here can re-run. Reads
 * return Query objects from private inner classes; each one registers in one listener list and
 * binds its arguments only when execute runs. The generic overloads pass the four columns to a
 * caller mapper, and the plain overloads build BookUserDb.
 */
package bookUser.librarybookstate

import bookUser.BookUserDb
import bookUser.BookUserDbQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class BookUserDbQueriesImpl(
  private val database: BookUserDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), BookUserDbQueries {
  /**
   * Listener list shared with every GetUserLibraryBookStateVersionQuery; a write notifies it so
   * those queries can refresh.
   */
  internal val getUserLibraryBookStateVersion: MutableList<Query<*>> = copyOnWriteList()

  internal val getUserLibrary: MutableList<Query<*>> = copyOnWriteList()

  internal val getHasMoreUsersThisBookQuery: MutableList<Query<*>> = copyOnWriteList()

  override fun insertIntoUserLibray(
    userId: String,
    bookId: String,
    bookVersion: String,
    createdAt: Long
  ) {
    // With OR REPLACE, a row that breaks a table constraint replaces the stored row instead of
    // making the insert fail.
    driver.execute(1708867439,
        """
        |INSERT OR REPLACE INTO BookUserDb(userId, bookId, bookVersion, createdAt)
        |    VALUES(?, ?, ?,?)
        """.trimMargin(), 4) {
          bindString(1, userId)
          bindString(2, bookId)
          bindString(3, bookVersion)
          bindLong(4, createdAt)
        }
    // All three lists are notified because one new row can change each select. Inserting (u1, b1,
    // v1) changes getUserLibrary(u1), getHasMoreUsersThisBookQuery(b1, v1) and the exact-match
    // lookup.
    notifyQueries(1708867439, {database.bookUserDbQueries.getHasMoreUsersThisBookQuery +
        database.bookUserDbQueries.getUserLibrary +
        database.bookUserDbQueries.getUserLibraryBookStateVersion})
  }

  /**
   * Columns are read by position 0 to 3, so SELECT * must yield userId, bookId, bookVersion and
   * createdAt in that order; a null column makes !! throw.
   */
  override fun <T : Any> getUserLibraryBookStateVersion(
    userId: String,
    bookId: String,
    bookVersion: String,
    mapper: (
      userId: String,
      bookId: String,
      bookVersion: String,
      createdAt: Long
    ) -> T
  ): Query<T> = GetUserLibraryBookStateVersionQuery(userId, bookId, bookVersion) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!
    )
  }

  /**
   * Uses the generic overload with a mapper that builds BookUserDb from the four columns.
   */
  override fun getUserLibraryBookStateVersion(
    userId: String,
    bookId: String,
    bookVersion: String
  ): Query<BookUserDb> = getUserLibraryBookStateVersion(userId, bookId, bookVersion) {
      userId_, bookId_, bookVersion_, createdAt -> 
    BookUserDb(userId_,bookId_,bookVersion_, createdAt)
  }

  /**
   * Removes only rows matching all three keys. A delete that matches nothing is not an error, and
   * listeners are still notified.
   */
  override fun deleteUserLibraryBookStateVersion(
    userId: String,
    bookId: String,
    bookVersion: String
  ) {
    driver.execute(-1215124081,
        """
        |DELETE FROM BookUserDb
        |    WHERE userId = ? AND bookId = ? AND bookVersion = ?
        """.trimMargin(), 3) {
          bindString(1, userId)
          bindString(2, bookId)
          bindString(3, bookVersion)
        }
    notifyQueries(-1215124081, {database.bookUserDbQueries.getHasMoreUsersThisBookQuery +
        database.bookUserDbQueries.getUserLibrary +
        database.bookUserDbQueries.getUserLibraryBookStateVersion})
  }

  /**
   * Returns every row for one user, whatever the book or version.
   */
  override fun <T : Any> getUserLibrary(userId: String, mapper: (
    userId: String,
    bookId: String,
    bookVersion: String,
    createdAt: Long
  ) -> T): Query<T> = GetUserLibraryQuery(userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!
    )
  }

  override fun getUserLibrary(userId: String): Query<BookUserDb> = getUserLibrary(userId) {
     userId_, bookId, bookVersion, createdAt ->
    BookUserDb(userId_, bookId, bookVersion, createdAt)
  }

  /**
   * Returns the rows of every user for one book and version, mapped the same way as the other
   * reads.
   */
  override fun <T : Any> getHasMoreUsersThisBookQuery(
    bookId: String,
    bookVersion: String,
    mapper: (
      userId: String,
      bookId: String,
      bookVersion: String,
      createdAt: Long
    ) -> T
  ): Query<T> = GetHasMoreUsersThisBookQueryQuery(bookId, bookVersion) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!
    )
  }

  override fun getHasMoreUsersThisBookQuery(bookId: String, bookVersion: String): Query<BookUserDb>
      = getHasMoreUsersThisBookQuery(bookId, bookVersion) { userId, bookId_, bookVersion_, createdAt ->
    BookUserDb(userId,bookId_,bookVersion_, createdAt)
  }

  /**
   * Query calls execute each time results are read, so the stored arguments are bound again on
   * every run and the results are current.
   */
  private inner class GetUserLibraryBookStateVersionQuery<out T : Any>(
    val userId: String,
    val bookId: String,
    val bookVersion: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getUserLibraryBookStateVersion, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(993548560,
        """
        |SELECT *
        |    FROM BookUserDb
        |    WHERE userId = ? AND bookId = ? AND bookVersion = ?
        """.trimMargin(), 3) {
          bindString(1, userId)
          bindString(2, bookId)
          bindString(3, bookVersion)
        }

    /**
     * The label names the .sq file and the query, which helps in logs.
     */
    override fun toString(): String = "BookUserDb.sq:getUserLibraryBookStateVersion"
  }

  /**
   * Registers in getUserLibrary, so only writes that notify that list refresh it.
   */
  private inner class GetUserLibraryQuery<out T : Any>(
    val userId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getUserLibrary, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(767852640,
        """
        |SELECT *
        |    FROM BookUserDb
        |    WHERE userId = ?
        """.trimMargin(), 1) {
          bindString(1, userId)
        }

    override fun toString(): String = "BookUserDb.sq:getUserLibrary"
  }

  /**
   * Filters on bookId and bookVersion but not on userId, so it can return rows from many users.
   */
  private inner class GetHasMoreUsersThisBookQueryQuery<out T : Any>(
    val bookId: String,
    val bookVersion: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getHasMoreUsersThisBookQuery, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1181853032,
        """
        |SELECT *
        |     FROM BookUserDb
        |     WHERE bookId = ? AND bookVersion = ?
        """.trimMargin(), 2) {
          bindString(1, bookId)
          bindString(2, bookVersion)
        }

    override fun toString(): String = "BookUserDb.sq:getHasMoreUsersThisBookQuery"
  }
}
