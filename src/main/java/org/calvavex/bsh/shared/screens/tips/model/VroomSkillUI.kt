/*
 * UI model for a skill, holding its id and title.
 */
package org.calvavex.bsh.shared.screens.tips.model

data class VroomSkillUI(
    val id: Int = 0,
    val title: String = ""
)
