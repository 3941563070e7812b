/*
 * Builds a domain Language from a LanguageEntity by copying name, code, displayName and
 * textToSpeechSupport field for field, with no value transformed.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.LanguageEntity
import org.calvavex.librissdk.books.domain.model.Language

/**
 * Holds no state, so one instance can serve every conversion.
 */
class LanguageEntityToLanguageMapper : Mapper<LanguageEntity, Language> {
    override fun map(from: LanguageEntity): Language {
        return Language(
            name = from.name,
            code = from.code,
            displayName = from.displayName,
            textToSpeechSupport = from.textToSpeechSupport
        )
    }
}
