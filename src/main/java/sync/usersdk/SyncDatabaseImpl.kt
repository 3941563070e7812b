/*
 * Implements the SyncDatabase interface on a single SqlDriver and builds one query object per
 * table over that same driver. Each query object also receives this database, so after a write it
 * can reach the listener lists of the query objects the database holds. The nested Schema creates
 * all four tables for a fresh install at version 2. It upgrades a version-1 store by adding only
 * the VroomTipDb table.
 */
package sync.usersdk

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import sync.SyncDatabase

internal class SyncDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), SyncDatabase {
  /**
   * Every query object shares this driver, so statements issued through any of them run on the
   * same connection and transaction state.
   */
  public override val bookActivityDbQueries: BookActivityDbQueriesImpl = BookActivityDbQueriesImpl(this, driver)

  public override val userBooksDbQueries: UserBooksDbQueriesImpl = UserBooksDbQueriesImpl(this, driver)

  public override val userPreferencesDbQueries: UserPreferencesDbQueriesImpl =
      UserPreferencesDbQueriesImpl(this, driver)

  public override val vroomTipDbQueries: VroomTipDbQueriesImpl = VroomTipDbQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    // A stored version lower than 2 leads the driver to call migrate with that old value, so this
    // number and the check in migrate must change together.
    public override val version: Int
      get() = 2

    public override fun create(driver: SqlDriver): Unit {
      // A null identifier means the driver does not cache this statement, and 0 means no
      // parameters are bound. The key is (userId, bookId), so id is required but not unique by
      // this table.
      driver.execute(null, """
          |CREATE TABLE UserBooksDb (
          |    id INTEGER NOT NULL,
          |    userId TEXT NOT NULL,
          |    bookId TEXT NOT NULL,
          |    inMyBooks INTEGER DEFAULT 0 NOT NULL,
          |    collectionIds TEXT NOT NULL,
          |    finished INTEGER DEFAULT 0 NOT NULL,
          |    saveOfflineAt TEXT NOT NULL,
          |    rating INTEGER NOT NULL,
          |    liked INTEGER DEFAULT 0 NOT NULL,
          |    synchronization INTEGER DEFAULT 0 NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    openedAt TEXT,
          |    isCurrentlyReading INTEGER DEFAULT 0 NOT NULL,
          |    PRIMARY KEY (userId, bookId)
          |  )
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE BookActivityDb (
          |    userId TEXT NOT NULL,
          |    bookActivityId INTEGER NOT NULL,
          |    bookId TEXT NOT NULL,
          |    sync INTEGER DEFAULT 0 NOT NULL,
          |    PRIMARY KEY (userId, bookActivityId)
          |    )
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE UserPreferencesDb (
          |    userId TEXT NOT NULL,
          |    projectId INTEGER NOT NULL,
          |    siteId INTEGER,
          |    uiLanguage TEXT,
          |    contentLanguage TEXT,
          |    gradeId TEXT,
          |    categoryIds TEXT,
          |    synchronization INTEGER DEFAULT 0 NOT NULL,
          |    PRIMARY KEY (userId, projectId)
          |)
          """.trimMargin(), 0)
      // This DDL must stay identical to the one in migrate, or fresh and upgraded databases will
      // differ.
      driver.execute(null, """
          |CREATE TABLE VroomTipDb (
          |profileId INTEGER NOT NULL,
          |tipId INTEGER NOT NULL,
          |sync INTEGER DEFAULT 0 NOT NULL,
          |PRIMARY KEY (profileId, tipId)
          |)
          """.trimMargin(), 0)
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
      // Example: old 1 and new 2 runs the block, while old 2 and new 2 skips it. IF NOT EXISTS
      // keeps a repeated run from failing when the table already exists.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS VroomTipDb (
            |profileId INTEGER NOT NULL,
            |tipId INTEGER NOT NULL,
            |sync INTEGER DEFAULT 0 NOT NULL,
            |PRIMARY KEY (profileId, tipId)
            |)
            """.trimMargin(), 0)
      }
    }
  }
}
