/*
 * Maps a dictionary word type to display text. The four known parts of speech resolve to localized
 * string resources. Unknown falls back to its own raw value, which is shown untranslated.
 */
package org.calvavex.render.ui.reader

import dev.icerock.moko.resources.desc.RawStringDesc
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import org.calvavex.bsh.MR
import org.calvavex.dictionary.domain.model.WordType

fun WordType.getLocalizedText(): StringDesc =
	when (this) {
		is WordType.Adjective -> MR.strings.ls_definition_view_adjective.desc()
		is WordType.Adverb -> MR.strings.ls_definition_view_adverb.desc()
		is WordType.Noun -> MR.strings.ls_definition_view_noun.desc()
		is WordType.Verb -> MR.strings.ls_definition_view_verb.desc()
		is WordType.Unknown -> RawStringDesc(value)
	}
