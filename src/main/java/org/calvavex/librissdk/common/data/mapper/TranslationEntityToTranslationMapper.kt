/*
 * Copies language and value field by field from a translation entity into the domain translation,
 * with no validation or transformation.
 */
package org.calvavex.librissdk.common.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.common.data.entity.TranslationsEntity
import org.calvavex.librissdk.common.domain.model.Translations

class TranslationEntityToTranslationMapper : Mapper<TranslationsEntity, Translations> {

    override fun map(from: TranslationsEntity): Translations {
        return Translations(from.language, from.value)
    }
}
