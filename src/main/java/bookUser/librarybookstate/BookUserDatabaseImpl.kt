/*
 * Implements the database on one SqlDriver, which backs both the transactions and the queries
 * object. The nested Schema creates the single table at version 1.
 */
package bookUser.librarybookstate

import bookUser.BookUserDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class BookUserDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), BookUserDatabase {
  override val bookUserDbQueries: BookUserDbQueriesImpl = BookUserDbQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 1

    override fun create(driver: SqlDriver) {
      // The null identifier leaves the statement uncached and 0 is its parameter count. The
      // composite key allows one row per user, book and book version.
      driver.execute(null, """
          |CREATE TABLE BookUserDb (
          |    userId TEXT NOT NULL,
          |    bookId TEXT NOT NULL,
          |    bookVersion TEXT NOT NULL,
          |    createdAt INTEGER NOT NULL,
          |    PRIMARY KEY (userId, bookId, bookVersion)
          |    )
          """.trimMargin(), 0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }
}
