/*
 * Immutable Vroom category with localized texts, icon and image strings, skills and tips lists,
 * and a totalTips count stored apart from the tips list.
 */
package org.calvavex.librissdk.vroom.domain.model

import kotlinx.datetime.Instant
import org.calvavex.librissdk.common.domain.model.LocalizedText

data class VroomCategory(
    val id: Int,
    val code: String,
    val title: LocalizedText,
    val description: LocalizedText,
    val icon: String,
    val image: String,
    val skills: List<VroomSkill>,
    val tips: List<VroomTip>,
    val totalTips: Int,
    val createdAt: Instant,
    val updatedAt: Instant
)
