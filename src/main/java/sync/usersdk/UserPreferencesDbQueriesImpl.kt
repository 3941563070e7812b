/*
 * Gives read and write access to UserPreferencesDb, one row per (userId, projectId) pair. A write
 * goes through insertOrUpdateUserPreferences. Reads return Query objects whose execute runs SQL on
 * the driver and whose mapper turns each cursor row into a caller-chosen type, by default
 * UserPreferencesDb. Each query kind has a listener list that its Query instances register on.
 * After every upsert both lists are notified, so live queries know to re-run.
 */
package sync.usersdk

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import sync.UserPreferencesDb
import sync.UserPreferencesDbQueries

internal class UserPreferencesDbQueriesImpl(
  private val database: SyncDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), UserPreferencesDbQueries {
  /**
   * Copy-on-write lets listeners be added or removed while a notification is iterating this list.
   */
  internal val getByUserIdAndProjectIdUserPreferences: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllUserPreferencesNotSync: MutableList<Query<*>> = copyOnWriteList()

  public override fun insertOrUpdateUserPreferences(
    userId: String,
    projectId: Long,
    siteId: Long?,
    uiLanguage: String?,
    contentLanguage: String?,
    gradeId: String?,
    categoryIds: String?,
    synchronization: Boolean
  ): Unit {
    // INSERT OR REPLACE over the (userId, projectId) key. Writing ("u1", 5) twice leaves one row
    // holding the second call's values, and columns passed as null become NULL. The identifier
    // lets the driver cache the statement and is reused for notifyQueries.
    driver.execute(-296900018, """
        |INSERT OR REPLACE INTO UserPreferencesDb(
        |           userId,
        |           projectId,
        |           siteId,
        |           uiLanguage,
        |           contentLanguage,
        |           gradeId,
        |           categoryIds,
        |           synchronization
        |    )
        |    VALUES(?,?, ?, ?,
        |    ?, ?, ?, ?)
        """.trimMargin(), 8) {
          bindString(1, userId)
          bindLong(2, projectId)
          bindLong(3, siteId)
          bindString(4, uiLanguage)
          bindString(5, contentLanguage)
          bindString(6, gradeId)
          bindString(7, categoryIds)
          // The Boolean is stored as 1 or 0. The readers compare with 1L, so any other stored
          // number reads back as false.
          bindLong(8, if (synchronization) 1L else 0L)
        }
    // Both lists are notified because an upsert can add a row to, remove a row from, or change a
    // row in either result set, for example when synchronization flips from false to true.
    notifyQueries(-296900018, { database.userPreferencesDbQueries.getAllUserPreferencesNotSync +
        database.userPreferencesDbQueries.getByUserIdAndProjectIdUserPreferences })
  }

  public override fun getAllUserPreferencesNotSync(userId: String): Query<UserPreferencesDb> =
      getAllUserPreferencesNotSync(userId) { userId_, projectId, siteId, uiLanguage, contentLanguage, gradeId, categoryIds, synchronization ->
    UserPreferencesDb(
      userId_,
      projectId,
      siteId,
      uiLanguage,
      contentLanguage,
      gradeId,
      categoryIds,
      synchronization
    )
  }

  public override fun getByUserIdAndProjectIdUserPreferences(userId: String, projectId: Long):
      Query<UserPreferencesDb> = getByUserIdAndProjectIdUserPreferences(userId, projectId) {
        userId_, projectId_, siteId, uiLanguage, contentLanguage, gradeId, categoryIds,
        synchronization ->
    UserPreferencesDb(
      userId_,
      projectId_,
      siteId,
      uiLanguage,
      contentLanguage,
      gradeId,
      categoryIds,
      synchronization
    )
  }

  /**
   * SELECT * returns columns in table order, so index 0 is userId through index 7,
   * synchronization. The !! calls are used only on NOT NULL columns, while siteId and the text
   * columns pass nulls through.
   */
  public fun <T : Any> getAllUserPreferencesNotSync(userId: String, mapper: (
    userId: String,
    projectId: Long,
    siteId: Long?,
    uiLanguage: String?,
    contentLanguage: String?,
    gradeId: String?,
    categoryIds: String?,
    synchronization: Boolean
  ) -> T): Query<T> = GetAllUserPreferencesNotSyncQuery(userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!! == 1L
    )
  }

  public fun <T : Any> getByUserIdAndProjectIdUserPreferences(
    userId: String,
    projectId: Long,
    mapper: (
      userId: String,
      projectId: Long,
      siteId: Long?,
      uiLanguage: String?,
      contentLanguage: String?,
      gradeId: String?,
      categoryIds: String?,
      synchronization: Boolean
    ) -> T
  ): Query<T> = GetByUserIdAndProjectIdUserPreferencesQuery(userId, projectId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!! == 1L
    )
  }

  /**
   * An inner class is used so that execute can reach the enclosing driver, and the listener list
   * handed to Query ties its notifications to the upsert.
   */
  private inner class GetAllUserPreferencesNotSyncQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAllUserPreferencesNotSync, mapper) {
    /**
     * IS 0 behaves like = 0 here because the column is NOT NULL.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(531886950, """
    |SELECT *
    |    FROM UserPreferencesDb
    |    WHERE synchronization IS 0 AND userId = ?
    """.trimMargin(), 1) {
      // The userId is bound on every execute, so a re-run after a notification filters by the same
      // user.
      bindString(1, userId)
    }

    public override fun toString(): String = "UserPreferencesDb.sq:getAllUserPreferencesNotSync"
  }

  private inner class GetByUserIdAndProjectIdUserPreferencesQuery<out T : Any>(
    public val userId: String,
    public val projectId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByUserIdAndProjectIdUserPreferences, mapper) {
    /**
     * The projectId parameter is a non-null Long, so IS ? matches the same rows as = ? here.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1186008311, """
    |SELECT *
    |    FROM UserPreferencesDb
    |    WHERE userId = ? AND projectId IS ?
    """.trimMargin(), 2) {
      bindString(1, userId)
      bindLong(2, projectId)
    }

    /**
     * toString names the .sq source file and the query label.
     */
    public override fun toString(): String =
        "UserPreferencesDb.sq:getByUserIdAndProjectIdUserPreferences"
  }
}
