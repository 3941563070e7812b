/*
 * Tracks offset-based paging state for a list loader. The caller checks isBlocked(), loads limit
 * items from offset, and then calls updateStatus() with the number of items received. Around each
 * request it calls disable() and enable(). reset() returns the object to its initial, disabled
 * state. Logging happens only when a key is given.
 */
package org.calvavex.bsh.shared.commons

import com.melreria.kotlin.common.logger.ConsoleLogger
import com.melreria.kotlin.common.logger.Logger

class Pagination(
    val limit: Int,
    private val key: String? = null
) {
    private var isFinished = false
    var offset = 0
        private set
    /**
     * The object starts disabled, so isBlocked() is true until enable() is first called.
     */
    private var isDisabled = true
    private val logger: Logger? = key?.let { ConsoleLogger() }
    private val tag = key?.let { "Pagination $it" } ?: "Pagination"

    fun disable() {
        logger?.d(tag = tag, message = "disabled (loading data)")
        isDisabled = true
    }

    fun enable() {
        logger?.d(tag = tag, message = "enabled (data obtained or failed)")
        isDisabled = false
    }

    /**
     * Equality and hashCode use only limit and key. Two instances at different offsets or states
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pagination) return false
        if (limit != other.limit) return false
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int {
        var result = limit
        result = 31 * result + (key?.hashCode() ?: 0)
        return result
    }

    /**
     * True while a request is in progress (disabled) or after a short page has been seen
     * (finished).
     */
    fun isBlocked() = isFinished || isDisabled

    /**
     * Sets isDisabled back to true, so enable() is needed again before the next load.
     */
    fun reset() {
        logger?.d(tag = tag, message = "reset")
        offset = 0
        isDisabled = true
        isFinished = false
    }

    override fun toString(): String {
        return "Pagination(limit=$limit, key=$key)"
    }

    /**
     * A short page ends paging; a full page moves the offset forward by limit. For example, with
     * limit 20, receiving 20 items moves the offset from 0 to 20, and receiving 7 marks it
     * finished and leaves the offset at 20. If the last page is exactly full, one more request
     * returning fewer items is needed to finish.
     */
    fun updateStatus(itemSize: Int) {
        if (itemSize < limit) {
            logger?.d(tag = tag, message = "****** finished ******")
            isFinished = true
        } else {
            logger?.d(tag = tag, message = "increase offset: $offset + $limit")
            offset += limit
        }
    }
}
