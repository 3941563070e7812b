/*
 * Turns a domain VroomSkill into a VroomSkillUI.
 */
package org.calvavex.bsh.shared.screens.tips.model

import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.librissdk.vroom.domain.model.VroomSkill

/**
 * Only the title is passed through getTranslation, and the id is kept as is.
 */
fun VroomSkill.toUI(localeProvider: LocaleProvider): VroomSkillUI {
    return VroomSkillUI(
        id = this@toUI.id,
        title = getTranslation(this@toUI.title, localeProvider)
    )
}
