/*
 * Describes one serializable search condition: table, column, operator, an inclusion flag, a
 * logical operator and a value of any type T.
 */
package org.calvavex.librissdk.books.data.query

import kotlinx.serialization.Serializable

/**
 * The class is open so that preset filters such as AdvancedSearchCategoriesNetwork can fix every
 * field except the value.
 */
@Serializable
open class AdvancedSearchNetwork<T>(
    private val table: String,
    private val column: String,
    private val operator: String,
    private val included: Boolean,
    private val logicalOperator: String,
    private val value: T
)
