/*
 * Holds a user's book id, version and creation time for migration.
 */
package org.calvavex.readtokids.application.migration.downloadedBooks.model

data class BookStateEntityMigration(
    val userId: String,
    val bookId: String,
    val bookVersion: String,
    val createdAt: Long
)
