/*
 * Chooses the label shown for a grade. When both ages are set and not both zero, it formats the
 * ls_from_to resource with min and max. A grade aged 3 to 5 is formatted with 3 and 5. Otherwise
 * it uses the grade's name, translated for the given locale.
 */
package org.calvavex.bsh.shared.screens.gradeSelector

import dev.icerock.moko.resources.desc.Raw
import dev.icerock.moko.resources.desc.ResourceFormatted
import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.librissdk.grades.domain.model.Grade
import org.calvavex.readtokids.MR

internal fun Grade.getNameStringDesc(localeProvider: LocaleProvider): StringDesc {
    return if (verifyIfAgesAreNotNull(this@getNameStringDesc) &&
        verifyIfAgesAreDifferentThanZero(this@getNameStringDesc)
    ) {
        // checkNotNull turns the already-checked nullable ages into non-null arguments.
        StringDesc.ResourceFormatted(
            MR.strings.ls_from_to,
            checkNotNull(this@getNameStringDesc.minAge), checkNotNull(this@getNameStringDesc.maxAge)
        )
    } else StringDesc.Raw(this@getNameStringDesc.name.getTranslation(localeProvider = localeProvider))
}

private fun verifyIfAgesAreNotNull(incomingGrade: Grade): Boolean {
    return incomingGrade.minAge != null && incomingGrade.maxAge != null
}

private fun verifyIfAgesAreDifferentThanZero(incomingGrade: Grade): Boolean {
    // Only the pair 0 and 0 is rejected. Ages 0 to 4 still produce a range label.
    return !(incomingGrade.minAge == 0 && incomingGrade.maxAge == 0)
}
