/*
 * Declares the database entry point, whose Schema getter and invoke operator both delegate to
 * internal KClass extensions that return the implementation's schema object or a new instance on
 * the given driver.
 */
package bookUser

import bookUser.librarybookstate.newInstance
import bookUser.librarybookstate.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface BookUserDatabase : Transacter {
  val bookUserDbQueries: BookUserDbQueries

  companion object {
    val Schema: SqlDriver.Schema
      get() = BookUserDatabase::class.schema

    operator fun invoke(driver: SqlDriver): BookUserDatabase = BookUserDatabase::class.newInstance(driver)
  }
}
