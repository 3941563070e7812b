/*
 * Serializable filter condition naming a table, column, operator and value list, with optional
 * inclusion flag and logical operator.
 */
package org.calvavex.librissdk.books.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class BookFilter(
        val id: Int,
        val table: String,
        val value: List<String>,
        val column: String,
        val operator: String,
        val included: Boolean?,
        val logicalOperator: String?
)
