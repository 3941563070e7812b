/*
 * UI model for a tip category; every field has a default, so VroomCategoryUI() yields an empty
 * placeholder.
 */
package org.calvavex.bsh.shared.screens.tips.model

import dev.icerock.moko.resources.desc.RawStringDesc
import dev.icerock.moko.resources.desc.StringDesc

/**
 * totalTips is a StringDesc rather than a number, so the count reaches the view already formatted.
 */
data class VroomCategoryUI(
    val id: Int = 0,
    val code: String = "",
    val title: String = "",
    val description: String = "",
    val icon: String = "",
    val image: String = "",
    val skills: List<VroomSkillUI> = emptyList(),
    val totalTips: StringDesc = RawStringDesc("")
)
