/*
 * Extension entry points on the SyncDatabase class that expose SyncDatabaseImpl's schema and build
 * an instance over a driver.
 */
package sync.usersdk

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass
import sync.SyncDatabase

internal val KClass<SyncDatabase>.schema: SqlDriver.Schema
  get() = SyncDatabaseImpl.Schema

@Suppress("FunctionName")
internal fun KClass<SyncDatabase>.newInstance(driver: SqlDriver): SyncDatabase =
    SyncDatabaseImpl(driver)
