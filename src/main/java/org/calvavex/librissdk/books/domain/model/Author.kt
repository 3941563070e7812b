/*
 * Serializable record pairing an author's numeric id with its name.
 */
package org.calvavex.librissdk.books.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Author(val id: Int, val name: String)
