/*
 * Builds the domain BookActivity from a stored entity. The nested category and each skill go to
 * injected mappers, while the plain fields are copied.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.BookActivityEntity
import org.calvavex.librissdk.books.domain.model.BookActivity

internal class BookActivityEntityToBookActivityMapper(
    private val bookActivityCategoryEntityToBookActivityCategoryMapper: Mapper<BookActivityEntity.CategoryEntity, BookActivity.Category>,
    private val bookActivitySkillEntityToBookActivitySkillMapper: Mapper<BookActivityEntity.SkillEntity, BookActivity.Skill>,
) : Mapper<BookActivityEntity, BookActivity> {

    override fun map(from: BookActivityEntity): BookActivity {
        // The category must be non-null, because !! throws on a missing one. A null isCompleted
        // becomes false, placement is rebuilt from its stored value by Placement.fromValue, and
        // skills keep their list order.
        return BookActivity(
            id = from.id,
            type = from.type,
            title = from.title,
            description = from.description,
            category = bookActivityCategoryEntityToBookActivityCategoryMapper.map(from.category!!),
            placement = BookActivity.Placement.fromValue(from.placement),
            skills = from.skills.map(bookActivitySkillEntityToBookActivitySkillMapper::map),
            isCompleted = from.isCompleted ?: false,
            bookId = from.bookId,
        )
    }
}
