// Stand-in for the architecture library that the app imports as com.melreria.kotlin: SQLDelight
// reads that throw DataNotFoundException instead of answering nothing.
package com.melreria.kotlin.common.sqldelight

import com.melreria.kotlin.error.DataNotFoundException
import com.squareup.sqldelight.Query

fun <T : Any> Query<T>.executeAsOneWithDataNotFound(): T =
    executeAsOneOrNull() ?: throw DataNotFoundException("No row for $this")

fun <T : Any> Query<T>.executeAsListWithDataNotFound(): List<T> =
    executeAsList().ifEmpty { throw DataNotFoundException("No rows for $this") }
