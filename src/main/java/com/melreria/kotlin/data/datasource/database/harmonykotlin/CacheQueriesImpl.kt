/*
 * Runs the cache table's statements through a SqlDriver, keyed by string with byte-array values.
 * Each write executes its statement and then notifies both listener lists, so any live selectAll
 * or value query re-runs. Reads return Query objects whose mapper turns cursor columns into a
 * caller type, with Cache as the default.
 */
package com.melreria.kotlin.data.datasource.database.harmonykotlin

import com.melreria.core.db.Cache
import com.melreria.core.db.CacheQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class CacheQueriesImpl(
  private val database: CacheDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CacheQueries {
  /**
   * Listener list for queries built by ValueQuery; the writes below notify it alongside selectAll.
   */
  internal val value: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  public override fun delete(key: String): Unit {
    // The key is matched exactly, so only the row holding that key is deleted.
    driver.execute(1_687_135_513, """DELETE FROM cache WHERE key = ?""", 1) {
          bindString(1, key)
        }
    // Both lists are notified because removing a row can change the results of either query.
    notifyQueries(1_687_135_513, { database.cacheQueries.selectAll + database.cacheQueries.value
        })
  }

  public override fun deleteAll(): Unit {
    driver.execute(1_746_835_912, """DELETE FROM cache""", 0)
    notifyQueries(1_746_835_912, { database.cacheQueries.selectAll + database.cacheQueries.value
        })
  }

  public override fun insertOrUpdate(key: String, value_: ByteArray): Unit {
    // In SQLite, OR REPLACE removes a row that conflicts on a unique constraint and inserts the
    // new one instead of raising an error.
    driver.execute(-110_285_869, """
    |INSERT OR REPLACE INTO cache(key, value)
    |VALUES(?, ?)
    """.trimMargin(), 2) {
          bindString(1, key)
          bindBytes(2, value_)
        }
    notifyQueries(-110_285_869, { database.cacheQueries.selectAll + database.cacheQueries.value
        })
  }

  /**
   * Columns are read by position, 0 as key and 1 as value; the !! throws if either is null.
   */
  public override fun <T : Any> selectAll(mapper: (String, ByteArray) -> T): Query<T> =
      Query(389_569_751, selectAll, driver, "Cache.sq", "selectAll", """
  |SELECT *
  |FROM cache
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getBytes(1)!!
    )
  }

  public override fun <T : Any> value(key: String, mapper: (String, ByteArray) -> T): Query<T> =
      ValueQuery(key) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getBytes(1)!!
    )
  }

  public override fun selectAll(): Query<Cache> = selectAll { key, value_ ->
    Cache(
      key,
      value_
    )
  }

  public override fun value(key: String): Query<Cache> = value(key) { key_, value_ ->
    Cache(
      key_,
      value_
    )
  }

  /**
   * Binds the key captured at construction each time it executes, so re-runs after a notification
   * reuse the same key.
   */
  private inner class ValueQuery<out T : Any>(
    public val key: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(value, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1_179_307_075, """
    |SELECT *
    |FROM cache
    |WHERE key = ?
    """.trimMargin(), 1) {
          bindString(1, key)
        }

    public override fun toString(): String = "Cache.sq:value"
  }
}
