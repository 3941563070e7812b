// Stand-in for the architecture library that the app imports as com.melreria.kotlin (no registry
// serves it): queries select what a data source reads, writes or deletes.
package com.melreria.kotlin.data.query

open class Query

/** Selects one value by its key; the SQL cache and the in-memory source store values under it. */
open class KeyQuery(val key: String) : Query() {
    override fun equals(other: Any?) = other is KeyQuery && other::class == this::class && other.key == key
    override fun hashCode() = key.hashCode()
    override fun toString() = "${this::class.simpleName}($key)"
}

open class StringIdQuery(val id: String) : KeyQuery(id)

/** Selects every value a data source holds. */
open class AllObjectsQuery : Query()
