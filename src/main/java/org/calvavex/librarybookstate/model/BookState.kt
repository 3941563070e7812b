/*
 * Serializable record of a book id, a version string and a creation time in epoch milliseconds,
 * with value equality over all three.
 */
package org.calvavex.librarybookstate.model

import kotlinx.datetime.Clock
import kotlinx.serialization.Serializable

@Serializable
class BookState(
    val id: String, // id of the book
    val version: String = "0",
    val createdAt: Long = Clock.System.now().toEpochMilliseconds()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookState) return false

        // Equality includes createdAt, so two states with the same id and version but made at
        // different milliseconds are unequal.
        if (id != other.id) return false
        if (version != other.version) return false
        return createdAt == other.createdAt
    }

    override fun hashCode(): Int {
        // The hash combines the same three fields with multiplier 31, keeping it consistent with
        // equals.
        var result = id.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + createdAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookState(id=$id, version=$version, createdAt=$createdAt)"
    }

}
