/*
 * Declares the operations on a cache of byte values keyed by string. The value and selectAll reads
 * either return Cache rows or pass each key and its bytes to a caller's mapper.
 */
package com.melreria.core.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CacheQueries : Transacter {
  fun insertOrUpdate(key: String, value_: ByteArray)

  fun delete(key: String)

  fun deleteAll()

  fun value(key: String): Query<Cache>

  fun selectAll(): Query<Cache>

  fun <T : Any> selectAll(mapper: (String, ByteArray) -> T): Query<T>

  fun <T : Any> value(key: String, mapper: (String, ByteArray) -> T): Query<T>
}
