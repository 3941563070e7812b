/*
 * Implements the VroomTipDb queries on a SQLDelight driver: two reads filter rows by profileId,
 * optionally also by sync, and two writes insert or re-key rows. Each read query registers in one
 * of two listener lists while observed. Each write runs its statement and then notifies both
 * lists, so every live read of either kind re-runs.
 */
package sync.usersdk

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import sync.VroomTipDb
import sync.VroomTipDbQueries

internal class VroomTipDbQueriesImpl(private val database: SyncDatabaseImpl, private val driver: SqlDriver) : TransacterImpl(driver), VroomTipDbQueries {
  /**
   * Listener list for live GetByUserIdQuery instances, passed to the Query base class;
   * copy-on-write so writes can notify while queries register or unregister.
   */
  internal val getByUserId: MutableList<Query<*>> = copyOnWriteList()

  internal val getByUserIdAndSync: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position in table order, and sync is stored as an integer where only 1
   * maps to true.
   */
  override fun <T : Any> getByUserId(profileId: Long, mapper: (profileId: Long, tipId: Long, sync: Boolean) -> T): Query<T> = GetByUserIdQuery(profileId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!! == 1L
    )
  }

  override fun getByUserId(profileId: Long): Query<VroomTipDb> = getByUserId(profileId) { profileId_, tipId, sync ->
    VroomTipDb(
      profileId_,
      tipId,
      sync
    )
  }

  override fun <T : Any> getByUserIdAndSync(
    profileId: Long,
    sync: Boolean,
    mapper: (profileId: Long, tipId: Long, sync: Boolean) -> T
  ): Query<T> = GetByUserIdAndSyncQuery(profileId, sync) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!! == 1L
    )
  }

  override fun getByUserIdAndSync(profileId: Long, sync: Boolean): Query<VroomTipDb> = getByUserIdAndSync(profileId, sync) { profileId_, tipId, sync_ ->
    VroomTipDb(
      profileId_,
      tipId,
      sync_
    )
  }

  override fun insertOrUpdate(
    profileId: Long,
    tipId: Long,
    sync: Boolean
  ) {
    // With INSERT OR REPLACE, a row that breaks a uniqueness constraint is replaced rather than
    // making the insert fail.
    driver.execute(-1643030054, """
        |INSERT OR REPLACE INTO VroomTipDb(profileId, tipId, sync)
        |VALUES(?, ? , ?)
        """.trimMargin(), 3) {
          bindLong(1, profileId)
          bindLong(2, tipId)
          bindLong(3, if (sync) 1L else 0L)
        }
    // The same identifier given to execute is passed here, and both lists are notified because
    // either read can see the changed row.
    notifyQueries(-1643030054, { database.vroomTipDbQueries.getByUserIdAndSync + database.vroomTipDbQueries.getByUserId })
  }

  /**
   * The first argument is the new value and the second selects rows; updateUserId(7, 3) moves
   * every row of profile 3 to profile 7.
   */
  override fun updateUserId(
    profileId: Long,
    profileId_: Long
  ) {
    driver.execute(1793339684, """
        |UPDATE VroomTipDb
        |SET profileId = ?
        |WHERE profileId = ?
        """.trimMargin(), 2) {
          bindLong(1, profileId)
          bindLong(2, profileId_)
        }
    notifyQueries(1793339684, { database.vroomTipDbQueries.getByUserIdAndSync + database.vroomTipDbQueries.getByUserId })
  }

  private inner class GetByUserIdQuery<out T : Any>(val profileId: Long, mapper: (SqlCursor) -> T) : Query<T>(getByUserId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-23215202, """
        |SELECT *
        |FROM VroomTipDb
        |WHERE profileId = ?
        """.trimMargin(), 1) {
          bindLong(1, profileId)
        }

    override fun toString(): String = "VroomTipDb.sq:getByUserId"
  }

  private inner class GetByUserIdAndSyncQuery<out T : Any>(val profileId: Long, val sync: Boolean, mapper: (SqlCursor) -> T) : Query<T>(getByUserIdAndSync, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1732416620, """
        |SELECT *
        |FROM VroomTipDb
        |WHERE profileId = ? AND sync = ?
        """.trimMargin(), 2) {
          bindLong(1, profileId)
          // Encoded as 1 or 0, matching how insertOrUpdate stores sync.
          bindLong(2, if (sync) 1L else 0L)
        }

    override fun toString(): String = "VroomTipDb.sq:getByUserIdAndSync"
  }
}
