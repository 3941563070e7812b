/*
 * Holds a cache row whose toString prints the byte contents rather than the array reference.
 */
package com.melreria.core.db

data class Cache(
  val key: String,
  val value_: ByteArray
) {
  override fun toString(): String = """
  |Cache [
  |  key: $key
  |  value_: ${value_.contentToString()}
  |]
  """.trimMargin()
}
