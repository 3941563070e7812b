/*
 * Fixes a search filter to the given category ids, meaning categories.categoryId IN value, marked
 * included and joined with AND.
 */
package org.calvavex.librissdk.books.data.query

class AdvancedSearchCategoriesNetwork(value: List<Int>) : AdvancedSearchNetwork<List<Int>>(
    table = "categories",
    column = "categoryId",
    operator = "IN",
    included = true,
    logicalOperator = "AND",
    value = value
)
