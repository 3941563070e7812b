/*
 * A serializable book record whose JSON "uuid" key maps to id, and which fills the
 * TimestampValidationEntity contract through lastUpdatedAt and expireIn. When no value is
 * supplied, lastUpdatedAt takes the current epoch milliseconds at the moment of construction.
 * equals, hashCode and toString are written by hand over all 29 constructor properties. A property
 * added to the constructor must therefore be added to all three, or equal objects could hash
 * differently. Because lastUpdatedAt is compared, two copies of the same book built at different
 * moments are not equal.
 */
package org.calvavex.librissdk.books.data.entity

import com.melreria.kotlin.data.validator.vastra.strategies.timestamp.TimestampValidationEntity
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.data.entity.CacheExpireTime
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity

/**
 * @param collections @nullable
 */
@Serializable
class BookEntity(
    @SerialName("uuid") val id: String,
    val languages: List<String>,
    val version: Int,
    val title: String,
    val readLevelId: Int? = null,
    val description: LocalizedTextEntity?,
    val averageScore: Float = 0f,
    val totalLikes: Int = 0,
    val timesOpened: Int = 0,
    val enabledOffline: Boolean,
    val originalSize: Int = 0,
    val authors: List<AuthorEntity>,
    val publishers: List<PublisherEntity>,
    val collections: List<CollectionEntity>? = emptyList(),
    val categories: List<CategoryEntity>,
    val tags: List<TagEntity>,
    val subjects: List<SubjectEntity>,
    val timesOpenedPerCountry: Int,
    val coverUrl: String,
    val contentUrl: String,
    val resourcesUrl: String,
    val encrypted: Boolean,
    val enrichedContentCodes: List<String>? = null,
    val textToSpeechSupport: Boolean? = false,
    val updatedAt: Instant,
    val createdAt: Instant,
    var activities: List<BookActivityEntity>? = emptyList(),
    val readLevel: ReadLevelEntity? = null,
    override val lastUpdatedAt: Long = Clock.System.now().toEpochMilliseconds()
) : TimestampValidationEntity {

    /**
     * This is the same constant for every instance and is not a constructor property, so equals,
     * hashCode and toString leave it out.
     */
    override val expireIn: Long = CacheExpireTime.DEFAULT_SECONDS

    /**
     * Checks identity first, then type, then each property in declaration order, returning false
     * at the first mismatch. For nullable lists, null equals null, but null never equals
     * emptyList().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookEntity) return false

        if (id != other.id) return false
        if (languages != other.languages) return false
        if (version != other.version) return false
        if (title != other.title) return false
        if (readLevelId != other.readLevelId) return false
        if (description != other.description) return false
        // compareTo gives a total order on Float, so NaN matches NaN and -0.0f differs from 0.0f.
        // This agrees with Float.hashCode, which keeps equal objects hashing alike.
        if (averageScore.compareTo(other.averageScore) != 0) return false
        if (totalLikes != other.totalLikes) return false
        if (timesOpened != other.timesOpened) return false
        if (enabledOffline != other.enabledOffline) return false
        if (originalSize != other.originalSize) return false
        if (authors != other.authors) return false
        if (publishers != other.publishers) return false
        if (collections != other.collections) return false
        if (categories != other.categories) return false
        if (tags != other.tags) return false
        if (subjects != other.subjects) return false
        if (timesOpenedPerCountry != other.timesOpenedPerCountry) return false
        if (coverUrl != other.coverUrl) return false
        if (contentUrl != other.contentUrl) return false
        if (resourcesUrl != other.resourcesUrl) return false
        if (encrypted != other.encrypted) return false
        if (enrichedContentCodes != other.enrichedContentCodes) return false
        if (textToSpeechSupport != other.textToSpeechSupport) return false
        if (updatedAt != other.updatedAt) return false
        if (createdAt != other.createdAt) return false
        // activities is a var, so reassigning it changes both equality and hashCode. An instance
        // already held as a hash key or set element would then no longer be found.
        if (activities != other.activities) return false
        if (readLevel != other.readLevel) return false
        // A deserialized or copied book that keeps the stored timestamp stays equal. One rebuilt
        // with the default value gets a new timestamp and is unequal.
        if (lastUpdatedAt != other.lastUpdatedAt) return false

        return true
    }

    /**
     * Folds each property into result as 31 * result + h, in the same order as equals, and Int
     * overflow simply wraps. For example, if id hashes to 5 and languages to 2, result is 157
     * after two steps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + languages.hashCode()
        result = 31 * result + version
        result = 31 * result + title.hashCode()
        // A null readLevelId and a readLevelId of 0 hash the same, yet equals still tells them
        // apart. Only equal objects are required to share a hash, so this is allowed.
        result = 31 * result + (readLevelId ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + averageScore.hashCode()
        result = 31 * result + totalLikes
        result = 31 * result + timesOpened
        result = 31 * result + (if (enabledOffline) 1 else 0)
        result = 31 * result + originalSize
        result = 31 * result + authors.hashCode()
        result = 31 * result + publishers.hashCode()
        result = 31 * result + (collections?.hashCode() ?: 0)
        result = 31 * result + categories.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + subjects.hashCode()
        result = 31 * result + timesOpenedPerCountry
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + contentUrl.hashCode()
        result = 31 * result + resourcesUrl.hashCode()
        result = 31 * result + (if (encrypted) 1 else 0)
        result = 31 * result + (enrichedContentCodes?.hashCode() ?: 0)
        // Kotlin's hashCode on a nullable receiver returns 0 for null, so no elvis operator is
        // needed here.
        result = 31 * result + textToSpeechSupport.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (activities?.hashCode() ?: 0)
        result = 31 * result + (readLevel?.hashCode() ?: 0)
        // Long.hashCode combines the high and low 32 bits with an XOR, so the full millisecond
        // value affects the result.
        result = 31 * result + (lastUpdatedAt.hashCode())
        return result
    }

    /**
     * Prints every constructor property in declaration order, but not expireIn. Nested entities
     * and lists appear through their own toString.
     */
    override fun toString(): String {
        return "BookEntity(id=$id, languages=$languages, version=$version, title=$title" +
            ", readLevelId=$readLevelId, description=$description, averageScore=$averageScore" +
            ", totalLikes=$totalLikes, timesOpened=$timesOpened, enabledOffline=$enabledOffline" +
            ", originalSize=$originalSize, authors=$authors, publishers=$publishers" +
            ", collections=$collections, categories=$categories, tags=$tags, subjects=$subjects" +
            ", timesOpenedPerCountry=$timesOpenedPerCountry, coverUrl=$coverUrl" +
            ", contentUrl=$contentUrl, resourcesUrl=$resourcesUrl, encrypted=$encrypted" +
            ", enrichedContentCodes=$enrichedContentCodes, textToSpeechSupport=$textToSpeechSupport" +
            ", updatedAt=$updatedAt, createdAt=$createdAt, activities=$activities" +
            ", readLevel=$readLevel, lastUpdatedAt=$lastUpdatedAt)"
    }
}
