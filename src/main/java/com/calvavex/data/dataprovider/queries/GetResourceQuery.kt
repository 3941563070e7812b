/*
 * Identifies one resource of one book as a KeyQuery.
 */
package com.calvavex.data.dataprovider.queries

import com.melreria.kotlin.data.query.KeyQuery

class GetResourceQuery(
    bookId: String,
    resourcePath: String,
    val isDownload: Boolean = false
) : KeyQuery(key = "$bookId:$resourcePath") {
    private val identifier = bookId
    val resource = resourcePath

    /**
     * Unlike the key, equality also compares isDownload, so two queries with the same key can be
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetResourceQuery) return false

        if (identifier != other.identifier) return false
        if (resource != other.resource) return false
        if (isDownload != other.isDownload) return false

        return true
    }

    /**
     * Combines the same three fields as equals with the usual multiplier of 31, keeping equal
     * queries' hashes equal.
     */
    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + resource.hashCode()
        result = 31 * result + if (isDownload) 1 else 0
        return result
    }

    override fun toString(): String {
        return "GetResourceQuery(identifier=$identifier, resource=$resource, isDownload=$isDownload)"
    }

}
