/*
 * Turns a domain BookActivity into its stored entity. The category and each skill are delegated to
 * injected mappers, and placement is written as its raw value, the form the reading mapper passes
 * to Placement.fromValue.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.BookActivityEntity
import org.calvavex.librissdk.books.domain.model.BookActivity

internal class BookActivityToBookActivityEntityMapper(
    private val bookActivityCategoryToBookActivityEntityCategoryMapper: Mapper<BookActivity.Category,
        BookActivityEntity.CategoryEntity>,
    private val bookActivitySkillToBookActivitySkillEntityMapper: Mapper<BookActivity.Skill,
        BookActivityEntity.SkillEntity>,
) : Mapper<BookActivity, BookActivityEntity> {

    override fun map(from: BookActivity): BookActivityEntity {
        // The category is mapped first so its code can fill activityCategoryCode and the same
        // entity can be stored as category. That mapper also stamps the current time into its
        // timestamps.
        val category = bookActivityCategoryToBookActivityEntityCategoryMapper.map(from.category)

        return BookActivityEntity(
            id = from.id,
            type = from.type,
            title = from.title,
            description = from.description,
            placement = from.placement.value,
            bookId = from.bookId,
            skills = from.skills.map(bookActivitySkillToBookActivitySkillEntityMapper::map),
            activityCategoryCode = category.code,
            category = category,
            isCompleted = from.isCompleted,
        )
    }
}
