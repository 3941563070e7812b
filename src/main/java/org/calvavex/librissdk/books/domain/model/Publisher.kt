/*
 * Publisher model pairing a numeric id with a name, serializable through kotlinx serialization.
 */
package org.calvavex.librissdk.books.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Publisher(
    val id: Int,
    val name: String
)
