/*
 * Serializable cached language record holding a name, a code, a display name and a text-to-speech
 * flag that defaults to true. It implements TimestampValidationEntity with a creation timestamp in
 * epoch milliseconds and an expiry that callers can override.
 */
package org.calvavex.librissdk.books.data.entity

import com.melreria.kotlin.data.validator.vastra.strategies.timestamp.TimestampValidationEntity
import kotlinx.datetime.Clock
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.data.entity.CacheExpireTime

@Serializable
class LanguageEntity(
    val name: String,
    val code: String,
    val displayName: String,
    val textToSpeechSupport: Boolean = true,
    override val lastUpdatedAt: Long = Clock.System.now().toEpochMilliseconds(),
    override val expireIn: Long = CacheExpireTime.DEFAULT_SECONDS,
) : TimestampValidationEntity {
    /**
     * expireIn is left out, so instances that differ only in expiry compare equal, while
     * lastUpdatedAt is included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageEntity) return false

        if (name != other.name) return false
        if (code != other.code) return false
        if (displayName != other.displayName) return false
        if (textToSpeechSupport != other.textToSpeechSupport) return false
        if (lastUpdatedAt != other.lastUpdatedAt) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, mapping the flag to 1 or 0, so equal instances
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (if (textToSpeechSupport) 1 else 0)
        result = 31 * result + lastUpdatedAt.hashCode()
        return result
    }

    /**
     * Like equals, this leaves out expireIn.
     */
    override fun toString(): String {
        return "LanguageEntity(name=$name, code=$code, displayName=$displayName, textToSpeechSupport=$textToSpeechSupport, lastUpdatedAt=$lastUpdatedAt)"
    }
}
