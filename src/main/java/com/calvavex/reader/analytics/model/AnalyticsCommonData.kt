/*
 * Groups a book's title, optional publisher, spine size and table-of-contents size.
 */
package com.calvavex.reader.analytics.model

data class AnalyticsCommonData(
    val bookTitle: String,
    val publisher: String?,
    val spineSize: Int,
    val tocSize: Int
)
