package org.calvavex.librissdk.books.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import kotlinx.datetime.Clock
import org.calvavex.librissdk.books.data.entity.BookActivityEntity
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText

internal class BookActivityCategoryToBookActivityCategoryEntityMapper(
    private val localizedTextToLocalizedTextEntityMapper: Mapper<LocalizedText, LocalizedTextEntity>,
) : Mapper<BookActivity.Category, BookActivityEntity.CategoryEntity> {

    /**
     * Read once, when the mapper is built. Every entity this instance produces gets the same
     * createdAt, updatedAt and lastUpdatedAt, whenever map is called.
     */
    private val now = Clock.System.now()

    override fun map(from: BookActivity.Category): BookActivityEntity.CategoryEntity {
        return BookActivityEntity.CategoryEntity(
            id = from.id,
            code = from.code,
            name = localizedTextToLocalizedTextEntityMapper.map(from.localizedText),
            iconUrl = from.iconUrl,
            createdAt = now,
            updatedAt = now,
            lastUpdatedAt = now.toEpochMilliseconds(),
        )
    }
}
