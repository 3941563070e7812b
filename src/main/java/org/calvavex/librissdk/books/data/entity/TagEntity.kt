/*
 * Serializable tag record whose createdAt and updatedAt are written and read as ISO-8601 strings
 * through kotlinx.serialization.
 */
package org.calvavex.librissdk.books.data.entity

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class TagEntity(
    val id: Int,
    val name: String,
    val slug: String,
    @Serializable(with = InstantIso8601Serializer::class)
    val createdAt: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    val updatedAt: Instant,
)
