/*
 * Immutable Vroom tip that embeds its whole category. Minimum age is required, while maximum age,
 * brainy background and audio file may be null.
 */
package org.calvavex.librissdk.vroom.domain.model

import kotlinx.datetime.Instant
import org.calvavex.librissdk.common.domain.model.LocalizedText

data class VroomTip(
    val id: Int,
    val title: LocalizedText,
    val vroomCategory: VroomCategory,
    val vroomSkills: List<VroomSkill>,
    val description: LocalizedText,
    val brainyBackground: LocalizedText?,
    val minAge: Int,
    val maxAge: Int?,
    val audioFile: LocalizedText?,
    val audioLanguage: List<String>,
    val completed: Boolean,
    val createdAt: Instant,
    val updatedAt: Instant,
)
