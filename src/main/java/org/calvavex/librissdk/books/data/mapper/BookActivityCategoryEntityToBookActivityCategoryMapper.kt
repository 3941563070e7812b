/*
 * Turns a stored activity category into its domain form: id, code and icon URL are copied, and the
 * entity's name is converted by an injected LocalizedText mapper into the domain field
 * localizedText.
 */
package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.BookActivityEntity
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText

internal class BookActivityCategoryEntityToBookActivityCategoryMapper(
    private val localizedTextEntityToLocalizedTextMapper: Mapper<LocalizedTextEntity, LocalizedText>,
) : Mapper<BookActivityEntity.CategoryEntity, BookActivity.Category> {

    /**
     * The entity's createdAt, updatedAt and lastUpdatedAt are not read, so they are lost on the
     * way to the domain model.
     */
    override fun map(from: BookActivityEntity.CategoryEntity): BookActivity.Category {
        return BookActivity.Category(
            id = from.id,
            code = from.code,
            localizedText = localizedTextEntityToLocalizedTextMapper.map(from.name),
            iconUrl = from.iconUrl,
        )
    }
}
