/*
 * Pairs a required book id with optional fields that all default to null.
 */
package com.calvavex.reader.analytics.model

data class AnalyticsExtraData(
    val bookId: String,
    val bookVersion: Int? = null,
    val category: String? = null,
    val variant: Int? = null,
    val text: String? = null,
    val country: String? = null
)
