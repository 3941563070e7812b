/*
 * Describes one book as an immutable record that kotlinx.serialization can encode and decode, with
 * updatedAt and createdAt written as ISO-8601 text. Enriched content kinds are turned from their
 * string codes into enum values through a companion lookup. The count of completed activities is
 * derived lazily from the activities list the first time it is read.
 */
package org.calvavex.librissdk.books.domain.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.domain.model.LocalizedText

/**
 * When decoding, a missing collections or isDownloaded key falls back to its default (an empty
 * list or false); every other key must be present.
 */
@Serializable
data class Book(
    val id: String,
    val languages: List<String>,
    val version: Int,
    val title: String,
    val readLevelId: Int?,
    val description: LocalizedText?,
    val averageScore: Float,
    val totalLikes: Int,
    val timesOpened: Int,
    val enabledOffline: Boolean,
    val originalSize: Int,
    val authors: List<Author>,
    val publishers: List<Publisher>,
    val collections: List<Collection>? = emptyList(),
    val categories: List<Category>,
    val tags: List<Tag>,
    val subjects: List<Subject>,
    val timesOpenedPerCountry: Int,
    val coverUrl: String,
    val contentUrl: String,
    val resourcesUrl: String,
    val encrypted: Boolean,
    val enrichedContents: List<EnrichedContent>,
    val textToSpeechSupport: Boolean,
    val activities: List<BookActivity>,
    val readLevel: ReadLevel?,
    val isDownloaded: Boolean = false,
    @Serializable(with = InstantIso8601Serializer::class) val updatedAt: Instant,
    @Serializable(with = InstantIso8601Serializer::class) val createdAt: Instant
) {

    @Suppress("ktlint:standard:enum-wrapping")
    enum class EnrichedContent(val code: String) {
        AUDIO("audio"), SIGN_LANGUAGE("sign_language");

        companion object {
            /**
             * Matching is exact and case-sensitive: "audio" yields AUDIO, while "Audio" or an
             * unknown code throws IllegalArgumentException.
             */
            fun fromCode(code: String) : EnrichedContent = when(code) {
                AUDIO.code -> AUDIO
                SIGN_LANGUAGE.code -> SIGN_LANGUAGE
                else -> throw IllegalArgumentException("Enriched content code not recognized")
            }
        }
    }

    /**
     * Counted on first read and then cached. Because it is declared in the class body, it is left
     * out of equals, hashCode, copy and serialization. With three activities of which two are
     * completed, it is 2.
     */
    val completedActivitiesNumber: Int by lazy {
        activities.filter { it.isCompleted }.size
    }

    /**
     * Lists most constructor properties but leaves out textToSpeechSupport, activities, readLevel
     * and createdAt.
     */
    override fun toString(): String =
        "Book(id='$id', languages=$languages, version=$version, title='$title', readLevelId=$readLevelId, " +
            "description=$description, averageScore=$averageScore, totalLikes=$totalLikes, " +
            "timesOpened=$timesOpened, enabledOffline=$enabledOffline, originalSize=$originalSize, " +
            "authors=$authors, publishers=$publishers, collections=$collections, categories=$categories, " +
            "tags=$tags, subjects=$subjects, timesOpenedPerCountry=$timesOpenedPerCountry, " +
            "coverUrl='$coverUrl', contentUrl='$contentUrl', resourcesUrl='$resourcesUrl', " +
            "encrypted=$encrypted, enrichedContents=$enrichedContents, updatedAt=$updatedAt, " +
            "isDownloaded=$isDownloaded)"
}
