/*
 * Copies language and value field by field from a domain translation into its entity, the inverse
 * of the entity-to-domain translation mapper.
 */
package org.calvavex.librissdk.common.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.common.data.entity.TranslationsEntity
import org.calvavex.librissdk.common.domain.model.Translations

class TranslationToTranslationEntityMapper : Mapper<Translations, TranslationsEntity> {

    override fun map(from: Translations): TranslationsEntity {
        return TranslationsEntity(from.language, from.value)
    }
}
