/*
 * Single entry point that bundles the four query interfaces behind one Transacter.
 */
package sync

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import sync.usersdk.newInstance
import sync.usersdk.schema

interface SyncDatabase : Transacter {
  val vroomTipDbQueries: VroomTipDbQueries

  val userBooksDbQueries: UserBooksDbQueries

  val userPreferencesDbQueries: UserPreferencesDbQueries

  val bookActivityDbQueries: BookActivityDbQueries

  companion object {
    /**
     * Lets callers write SyncDatabase(driver), while construction is delegated to newInstance from
     * sync.usersdk.
     */
    operator fun invoke(driver: SqlDriver): SyncDatabase = SyncDatabase::class.newInstance(driver)

    /**
     * This is a getter, so the schema is fetched anew on each access.
     */
    val Schema: SqlDriver.Schema
      get() = SyncDatabase::class.schema
  }
}
