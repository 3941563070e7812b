/*
 * Supplies the KClass extensions that BookUserDatabase's companion calls to reach the internal
 * implementation: its Schema object and a constructor taking a driver.
 */
@file:JvmName("BookUserDatabaseImplKt")

package bookUser.librarybookstate

import bookUser.BookUserDatabase
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

internal val KClass<BookUserDatabase>.schema: SqlDriver.Schema
  get() = BookUserDatabaseImpl.Schema

internal fun KClass<BookUserDatabase>.newInstance(driver: SqlDriver): BookUserDatabase =
		BookUserDatabaseImpl(driver)
