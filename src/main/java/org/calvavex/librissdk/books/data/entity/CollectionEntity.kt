/*
 * Serializable cached record of a collection that pairs an id with a localized title. It
 * implements TimestampValidationEntity with a creation time in epoch milliseconds and a fixed
 * expiry taken from CacheExpireTime.DEFAULT_SECONDS.
 */
package org.calvavex.librissdk.books.data.entity

import com.melreria.kotlin.data.validator.vastra.strategies.timestamp.TimestampValidationEntity
import kotlinx.datetime.Clock
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.data.entity.CacheExpireTime
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity

@Serializable
class CollectionEntity(
    val id: Int,
    val translatableTitle: LocalizedTextEntity,
    override val lastUpdatedAt: Long  = Clock.System.now().toEpochMilliseconds()
) : TimestampValidationEntity {
    /**
     * Declared in the body rather than the constructor, so every instance gets the default expiry.
     */
    override val expireIn: Long = CacheExpireTime.DEFAULT_SECONDS

    /**
     * Equality covers id, title and lastUpdatedAt, so two instances with identical data built in
     * different milliseconds are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollectionEntity) return false

        if (id != other.id) return false
        if (translatableTitle != other.translatableTitle) return false
        if (lastUpdatedAt != other.lastUpdatedAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + translatableTitle.hashCode()
        result = 31 * result + lastUpdatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "CollectionEntity(id=$id, translatableTitle=$translatableTitle, lastUpdatedAt=$lastUpdatedAt)"
    }
}
