/*
 * Holds one tip as a serializable record with localized texts, its category and skills, an age
 * range from minAge with an optional maxAge, optional audio and a completed flag, plus the
 * lastUpdatedAt and expireIn values that TimestampValidationEntity requires.
 */
package org.calvavex.librissdk.vroom.data.entity

import com.melreria.kotlin.data.validator.vastra.strategies.timestamp.TimestampValidationEntity
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.data.entity.CacheExpireTime
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity

/**
 * The time defaults are computed at each construction, so input missing createdAt, updatedAt or
 * lastUpdatedAt gets the decode time, with lastUpdatedAt in epoch milliseconds.
 */
@Serializable
data class VroomTipEntity(
    val id: Int,
    val title: LocalizedTextEntity,
    val vroomCategory: VroomCategoryEntity,
    val vroomSkills: List<VroomSkillEntity>,
    val description: LocalizedTextEntity,
    val brainyBackground: LocalizedTextEntity? = null,
    val minAge: Int,
    val maxAge: Int? = null,
    val audioFile: LocalizedTextEntity? = null,
    val audioLanguage: List<String> = emptyList(),
    val completed: Boolean = false,
    @Serializable(with = InstantIso8601Serializer::class)
    val createdAt: Instant? = Clock.System.now(),
    @Serializable(with = InstantIso8601Serializer::class)
    val updatedAt: Instant? = Clock.System.now(),
    override val lastUpdatedAt: Long = Clock.System.now().toEpochMilliseconds()
) : TimestampValidationEntity {
    // Serialized, but kept out of equals, hashCode and toString.
    override val expireIn: Long = CacheExpireTime.DEFAULT_SECONDS
}
