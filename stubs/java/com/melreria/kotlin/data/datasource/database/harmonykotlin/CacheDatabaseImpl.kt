// Stand-in for the architecture library that the app imports as com.melreria.kotlin: the database
// behind the first commit's CacheQueriesImpl.
package com.melreria.kotlin.data.datasource.database.harmonykotlin

import com.melreria.kotlin.data.datasource.database.CacheDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class CacheDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver), CacheDatabase {
    override val cacheQueries: CacheQueriesImpl = CacheQueriesImpl(this, driver)

    object Schema : SqlDriver.Schema {
        override val version: Int = 1

        override fun create(driver: SqlDriver) {
            driver.execute(null, "CREATE TABLE cache (key TEXT NOT NULL PRIMARY KEY, value BLOB NOT NULL)", 0)
        }

        override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {}
    }
}
