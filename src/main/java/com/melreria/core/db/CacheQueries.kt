package com.melreria.core.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CacheQueries : Transacter {
  fun insertOrUpdate(key: String, value_: ByteArray)

  fun delete(key: String)

  fun deleteAll()

  /**
   * Returns a Query; rows are fetched only when the caller executes it.
   */
  fun value(key: String): Query<Cache>

  fun selectAll(): Query<Cache>
}
