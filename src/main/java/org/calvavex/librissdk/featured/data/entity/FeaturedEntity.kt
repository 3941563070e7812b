/*
 * Holds a featured item's id and localized title as a serializable record. It also carries a
 * last-update time in epoch milliseconds and an expiry value, both exposed through the
 * timestamp-validation interface.
 */
package org.calvavex.librissdk.featured.data.entity

import com.melreria.kotlin.data.validator.vastra.strategies.timestamp.TimestampValidationEntity
import kotlinx.datetime.Clock
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.data.entity.CacheExpireTime
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity

@Serializable
public class FeaturedEntity(
    public val id: Int,
    public val translatableTitle: LocalizedTextEntity,
    override val lastUpdatedAt: Long = Clock.System.now().toEpochMilliseconds(),
    override val expireIn: Long = CacheExpireTime.DEFAULT_SECONDS
) : TimestampValidationEntity {
    /**
     * Equality compares id, title and lastUpdatedAt but ignores expireIn, so entities differing
     * only in expiry compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeaturedEntity) return false

        if (id != other.id) return false
        if (translatableTitle != other.translatableTitle) return false
        if (lastUpdatedAt != other.lastUpdatedAt) return false

        return true
    }

    /**
     * The 31-multiplier fold uses exactly the fields equals checks, keeping equal objects' hashes
     * equal.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + translatableTitle.hashCode()
        result = 31 * result + lastUpdatedAt.hashCode()
        return result
    }

    override fun toString(): String =
        "FeaturedEntity(id=$id, translatableTitle=$translatableTitle, lastUpdatedAt=$lastUpdatedAt)"
}
