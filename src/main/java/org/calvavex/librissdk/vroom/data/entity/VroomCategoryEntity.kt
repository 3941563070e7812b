/*
 * Holds one category as a serializable data class: localized title and description, icon and image
 * URLs, optional skill and tip lists with a tip count, and creation and update instants. It meets
 * TimestampValidationEntity through lastUpdatedAt and expireIn.
 */
package org.calvavex.librissdk.vroom.data.entity

import com.melreria.kotlin.data.validator.vastra.strategies.timestamp.TimestampValidationEntity
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.data.entity.CacheExpireTime
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity

/**
 * When decoded input lacks a timestamp field, its default applies, so that field takes the clock
 * reading at decode time.
 */
@Serializable
data class VroomCategoryEntity(
    val id: Int,
    val code: String,
    val title: LocalizedTextEntity,
    val description: LocalizedTextEntity,
    val icon: String = "https://upload.wikimedia.org/wikipedia/commons/9/90/Worldreader_Mobile_logo.png?20150709134037",
    val image: String = "https://upload.wikimedia.org/wikipedia/commons/9/90/Worldreader_Mobile_logo.png?20150709134037",
    val skills: List<VroomSkillEntity>? = emptyList(),
    val tips: List<VroomTipEntity>? = emptyList(),
    val totalTips: Int? = 0,
    val createdAt: Instant? = Clock.System.now(),
    val updatedAt: Instant? = Clock.System.now(),
    override val lastUpdatedAt: Long = Clock.System.now().toEpochMilliseconds(),
) : TimestampValidationEntity {
    // Serialized, but left out of equals, hashCode and toString.
    override val expireIn: Long = CacheExpireTime.DEFAULT_SECONDS
}
