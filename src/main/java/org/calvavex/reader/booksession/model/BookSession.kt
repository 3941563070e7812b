/*
 * Serializable record of a reader's position in one book, stored as CBOR.
 */
package org.calvavex.reader.booksession.model

import kotlinx.serialization.Serializable

@Serializable
data class BookSession(
  val bookId: String,
  val progress: Float,
  val href: String
)
