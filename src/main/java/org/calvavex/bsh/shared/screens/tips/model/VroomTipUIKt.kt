/*
 * Maps a domain VroomTip into VroomTipUI. It builds the age label, localises text, drops blank
 * optional text to null, and maps the nested category and skills through their own toUI functions.
 */
package org.calvavex.bsh.shared.screens.tips.model

import dev.icerock.moko.resources.desc.ResourceFormattedStringDesc
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.librissdk.vroom.domain.model.VroomTip
import org.calvavex.readtokids.MR

fun VroomTip.toUI(localeProvider: LocaleProvider): VroomTipUI {
    val age: StringDesc = when {
        this@toUI.maxAge == null -> {
            ResourceFormattedStringDesc(
                MR.strings.ls_vroom_age,
                listOf(this@toUI.minAge)
            )
        }
        // A range label needs a positive maxAge. For example, minAge 2 and maxAge 5 give "ages"
        // with [2, 5], while minAge -1 and maxAge 5 give "all".
        this@toUI.maxAge!! > 0 && (this@toUI.minAge < this@toUI.maxAge!! || this@toUI.minAge <= 0) -> {
            if (this@toUI.minAge < 0) MR.strings.ls_all.desc() else {
                ResourceFormattedStringDesc(
                    MR.strings.ls_vroom_ages,
                    listOf(this@toUI.minAge, this@toUI.maxAge!!)
                )
            }
        }
        else -> {
            // Reached when maxAge is 0 or below, or minAge ≥ maxAge. For example, minAge 3 and
            // maxAge 3 give the single-age label with 3.
            ResourceFormattedStringDesc(
                MR.strings.ls_vroom_age,
                listOf(this@toUI.minAge)
            )
        }
    }

    // The translated audio path becomes null when blank, so the view never gets an empty path.
    val fixedAudioPath: String? = this@toUI.audioFile?.let { getTranslation(it, localeProvider) }?.let {
        if (it.isBlank()) null else it
    }

    return VroomTipUI(
        id = this@toUI.id,
        title = getTranslation(this@toUI.title, localeProvider),
        vroomCategory = this@toUI.vroomCategory.toUI(localeProvider),
        vroomSkills = this@toUI.vroomSkills.map { it.toUI(localeProvider) },
        description = getTranslation(this@toUI.description, localeProvider),
        brainyBackground = this@toUI.brainyBackground?.let { getTranslation(it, localeProvider) }?.let { if (it.isBlank()) null else it },
        age = age,
        audioFile = fixedAudioPath,
        completed = this@toUI.completed
    )
}
