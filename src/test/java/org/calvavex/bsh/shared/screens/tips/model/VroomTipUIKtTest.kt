/*
 * Checks how a VroomTip becomes its UI model: which age text is picked from minAge and maxAge, and
 * that a blank audio file becomes null. The helper builds a tip whose text, category and epoch
 * timestamps are fixed, so only the ages and the audio vary, and maps it with a locale provider
 * whose mapper returns fixed codes.
 */
package org.calvavex.bsh.shared.screens.tips.model

import dev.icerock.moko.resources.desc.ResourceFormattedStringDesc
import dev.icerock.moko.resources.desc.desc
import kotlinx.datetime.Instant
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.common.iso.mapper.LangIsoMapper
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.vroom.domain.model.VroomCategory
import org.calvavex.librissdk.vroom.domain.model.VroomTip
import org.calvavex.readtokids.MR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class VroomTipUIKtTest {
    private val localeProvider = LocaleProvider(object : LangIsoMapper {
        override fun getLanguageAlpha2(iso: String) = iso
        override fun getLanguageAlpha3(iso: String) = "eng"
    })
    private val text = LocalizedText("text", null)
    private val time = Instant.fromEpochMilliseconds(0)

    private fun tip(minAge: Int, maxAge: Int?, audioFile: LocalizedText? = null) = VroomTip(
        1, text, VroomCategory(1, "MEALTIME", text, text, "", "", emptyList(), emptyList(), 0, time, time),
        emptyList(), text, null, minAge, maxAge, audioFile, emptyList(), false, time, time,
    ).toUI(localeProvider)

    @Test
    fun ageIsARangeOnlyWhenTheMaximumIsAboveTheMinimumAndAllAgesBelowZero() {
        assertEquals(ResourceFormattedStringDesc(MR.strings.ls_vroom_ages, listOf(2, 5)), tip(2, 5).age)
        assertEquals(ResourceFormattedStringDesc(MR.strings.ls_vroom_ages, listOf(0, 3)), tip(0, 3).age)
        assertEquals(ResourceFormattedStringDesc(MR.strings.ls_vroom_age, listOf(3)), tip(3, null).age)
        assertEquals(ResourceFormattedStringDesc(MR.strings.ls_vroom_age, listOf(4)), tip(4, 4).age)
        assertEquals(ResourceFormattedStringDesc(MR.strings.ls_vroom_age, listOf(5)), tip(5, 0).age)
        assertEquals(MR.strings.ls_all.desc(), tip(-1, 5).age)
    }

    @Test
    fun aBlankAudioFileIsNoAudio() {
        assertNull(tip(2, 5, LocalizedText(" ", null)).audioFile)
    }
}
