/*
 * Serializable wrapper for a response whose books field lists book entities.
 */
package org.calvavex.librissdk.books.data.datasource.network.entity

import kotlinx.serialization.Serializable

import org.calvavex.librissdk.books.data.entity.BookEntity

@Serializable
data class BooksNetwork(
        val books: List<BookEntity>
)
