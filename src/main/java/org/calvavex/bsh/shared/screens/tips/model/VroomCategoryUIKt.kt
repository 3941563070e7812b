/*
 * Maps a domain VroomCategory into its UI model. Title and description go through getTranslation
 * with the locale provider, skills are mapped one by one, and the tip count is turned into a
 * StringDesc by tips.
 */
package org.calvavex.bsh.shared.screens.tips.model

import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.bsh.shared.commons.tips
import org.calvavex.librissdk.vroom.domain.model.VroomCategory

fun VroomCategory.toUI(localeProvider: LocaleProvider): VroomCategoryUI {
    // id, code, icon and image are copied unchanged, and only the text fields are localised.
    return VroomCategoryUI(
        id = this@toUI.id,
        code = this@toUI.code,
        title = getTranslation(this@toUI.title, localeProvider),
        description = getTranslation(this@toUI.description, localeProvider),
        icon = this@toUI.icon,
        image = this@toUI.image,
        skills = this@toUI.skills.map { it.toUI(localeProvider) },
        totalTips = tips(this@toUI.totalTips)
    )
}
