/*
 * Describes a book activity in serialized form, mapping the fields bookUuid and activitySkills to
 * bookId and skills. Skills and an optional category are nested records. The category is also a
 * TimestampValidationEntity and carries cache timing.
 */
package org.calvavex.librissdk.books.data.entity

import com.melreria.kotlin.data.validator.vastra.strategies.timestamp.TimestampValidationEntity
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.data.entity.CacheExpireTime
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity

/**
 * Because category and isCompleted have null defaults, kotlinx.serialization can decode payloads
 * that leave them out.
 */
@Serializable
data class BookActivityEntity(
    val id: Int,
    val type: String,
    val title: String,
    @SerialName("bookUuid")
    val bookId: String,
    val placement: String,
    val description: String,
    @SerialName("activitySkills")
    val skills: List<SkillEntity>,
    val activityCategoryCode: String,
    val category: CategoryEntity? = null,
    val isCompleted: Boolean? = null
) {

    @Serializable
    data class SkillEntity(
        val id: Int,
        val name: LocalizedTextEntity
    )

    /**
     * The two instants are read and written as ISO-8601 strings. When the input has no
     * lastUpdatedAt, it is set to the current epoch milliseconds at construction or decoding time.
     */
    @Serializable
    data class CategoryEntity(
        val id: Int,
        val code: String,
        val name: LocalizedTextEntity,
        val iconUrl: String,
        @Serializable(with = InstantIso8601Serializer::class)
        val createdAt: Instant,
        @Serializable(with = InstantIso8601Serializer::class)
        val updatedAt: Instant,
        override val lastUpdatedAt: Long = Clock.System.now().toEpochMilliseconds(),
    ) : TimestampValidationEntity {
        // Serialized, but not part of equals/hashCode/toString or the constructor
        override val expireIn: Long = CacheExpireTime.DEFAULT_SECONDS
    }
}
