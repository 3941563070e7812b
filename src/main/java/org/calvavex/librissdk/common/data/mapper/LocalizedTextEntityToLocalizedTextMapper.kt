/*
 * Converts a data-layer localized text into the domain model. It copies the default string and
 * passes each translation entry through the injected per-entry mapper.
 */
package org.calvavex.librissdk.common.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.data.entity.TranslationsEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.common.domain.model.Translations

class LocalizedTextEntityToLocalizedTextMapper(private val translationMapper: Mapper<in TranslationsEntity, Translations>) : Mapper<LocalizedTextEntity, LocalizedText> {

    override fun map(from: LocalizedTextEntity): LocalizedText {
        // A null translation list stays null rather than becoming empty, and the entry order is
        // kept.
        return LocalizedText(from.default, from.translations?.map { translations -> translationMapper.map(translations) })
    }
}
