/*
 * Immutable skill record; its private timestamps, though hidden, still count in equals, hashCode
 * and toString.
 */
package org.calvavex.librissdk.vroom.domain.model

import kotlinx.datetime.Instant
import org.calvavex.librissdk.common.domain.model.LocalizedText

data class VroomSkill(
    val id: Int,
    val title: LocalizedText,
    private val createdAt: Instant,
    private val updatedAt: Instant,
)
