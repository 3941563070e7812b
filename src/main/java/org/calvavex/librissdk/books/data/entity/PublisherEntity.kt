/*
 * Serializable data record pairing an integer publisher id with its name.
 */
package org.calvavex.librissdk.books.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class PublisherEntity(
    val id: Int,
    val name: String
)
