/*
 * Serializable record pairing a book id, serialized under the name "book_id", with a float
 * progress and an href.
 */
package org.calvavex.readtokids.application.migration.bookProgress.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookSessionMigration(
    @SerialName("book_id") val bookId: String,
    val progress: Float,
    val href: String,
)
