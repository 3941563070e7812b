/*
 * Converts a domain localized text back into its data-layer entity, the inverse of the
 * entity-to-domain mapper. It copies the default string and maps each translation through the
 * injected mapper.
 */
package org.calvavex.librissdk.common.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.data.entity.TranslationsEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.common.domain.model.Translations

class LocalizedTextToLocalizedTextEntityMapper(private val translationMapper: Mapper<in Translations, TranslationsEntity>) : Mapper<LocalizedText, LocalizedTextEntity> {

    override fun map(from: LocalizedText): LocalizedTextEntity {
        // Null translations stay null, and an empty list maps to an empty list, with entries in
        // the same order.
        return LocalizedTextEntity(from.default, from.translations?.map { translations -> translationMapper.map(translations) })
    }
}
