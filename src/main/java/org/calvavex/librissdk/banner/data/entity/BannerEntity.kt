/*
 * Serializable cached banner record: id, localized title, image URL, content type and optional
 * link URL, plus the timestamp fields it overrides from TimestampValidationEntity.
 */
package org.calvavex.librissdk.banner.data.entity

import com.melreria.kotlin.data.validator.vastra.strategies.timestamp.TimestampValidationEntity
import kotlinx.datetime.Clock
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.data.entity.CacheExpireTime
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity

/**
 * lastUpdatedAt defaults to the current epoch milliseconds, which also applies when decoded input
 * omits it.
 */
@Serializable
internal data class BannerEntity(
    val id: Int,
    val translatableTitle: LocalizedTextEntity,
    val imageBannerUrl: String,
    val contentType: String,
    val linkUrl: String? = null,
    override val lastUpdatedAt: Long = Clock.System.now().toEpochMilliseconds()
) : TimestampValidationEntity {
    // Serialized, but left out of equals, hashCode and toString
    override val expireIn: Long = CacheExpireTime.DEFAULT_SECONDS
}
