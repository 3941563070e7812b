/*
 * Builds a stored SkillEntity from a domain skill. The id is copied, and the localized name is
 * converted back to its entity form by an injected LocalizedText-to-entity mapper.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.BookActivityEntity
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText

internal class BookActivitySkillToBookActivitySkillEntityMapper(
    private val localizedTextToLocalizedTextEntityMapper: Mapper<LocalizedText, LocalizedTextEntity>,
) : Mapper<BookActivity.Skill, BookActivityEntity.SkillEntity> {

    override fun map(from: BookActivity.Skill): BookActivityEntity.SkillEntity {
        return BookActivityEntity.SkillEntity(
            id = from.id,
            name = localizedTextToLocalizedTextEntityMapper.map(from.name),
        )
    }
}
