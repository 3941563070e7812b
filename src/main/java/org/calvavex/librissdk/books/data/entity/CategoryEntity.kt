/*
 * Describes a serializable, possibly nested category that carries a last-updated time in epoch
 * milliseconds and an expiry for timestamp validation.
 */
package org.calvavex.librissdk.books.data.entity

import com.melreria.kotlin.data.validator.vastra.strategies.timestamp.TimestampValidationEntity
import kotlinx.datetime.Clock
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.data.entity.CacheExpireTime
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity

/**
 * lastUpdatedAt defaults to the current clock time, also when decoding omits it, and counts in
 * equality, so copies built milliseconds apart differ.
 */
@Serializable
data class CategoryEntity(
    val id: Int,
    val name: LocalizedTextEntity,
    val parentId: Int = 0,
    val slug: String = "",
    val color: String,
    val iconUrl: String? = null,
    val children: List<CategoryEntity>? = null,
    override val lastUpdatedAt: Long = Clock.System.now().toEpochMilliseconds(),
) : TimestampValidationEntity {
    // Serialized, but kept out of equals, hashCode and toString
    override val expireIn: Long = CacheExpireTime.DEFAULT_SECONDS
}
