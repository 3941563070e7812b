/*
 * UI model for a single tip, embedding its category and skills. Every field has a default.
 * Optional text stays nullable, so the view can test for absence.
 */
package org.calvavex.bsh.shared.screens.tips.model

import dev.icerock.moko.resources.desc.RawStringDesc
import dev.icerock.moko.resources.desc.StringDesc

data class VroomTipUI(
    val id: Int = 0,
    val title: String = "",
    val vroomCategory: VroomCategoryUI = VroomCategoryUI(),
    val vroomSkills: List<VroomSkillUI> = emptyList(),
    val description: String = "",
    val brainyBackground: String? = null,
    val age: StringDesc = RawStringDesc(""),
    val audioFile: String? = null,
    val completed: Boolean = false
)
