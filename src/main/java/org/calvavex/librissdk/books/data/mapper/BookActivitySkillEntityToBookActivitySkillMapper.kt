/*
 * Converts a stored activity skill into its domain form. The id is copied, and the localized name
 * goes through an injected LocalizedText mapper, the same kind of mapper the category conversion
 * uses.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.BookActivityEntity
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText

internal class BookActivitySkillEntityToBookActivitySkillMapper(
    private val localizedTextEntityToLocalizedTextMapper: Mapper<LocalizedTextEntity, LocalizedText>,
) : Mapper<BookActivityEntity.SkillEntity, BookActivity.Skill> {

    override fun map(from: BookActivityEntity.SkillEntity): BookActivity.Skill {
        return BookActivity.Skill(
            id = from.id,
            name = localizedTextEntityToLocalizedTextMapper.map(from.name),
        )
    }
}
