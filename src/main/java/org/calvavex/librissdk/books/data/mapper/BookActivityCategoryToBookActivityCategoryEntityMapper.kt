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
     * Reads the clock on each access. Each call to map reads it once, so the entity it produces
     * gets the same createdAt, updatedAt and lastUpdatedAt, taken at the time of that call.
     */
    private val now get() = Clock.System.now()

    override fun map(from: BookActivity.Category): BookActivityEntity.CategoryEntity {
        val timestamp = now
        return BookActivityEntity.CategoryEntity(
            id = from.id,
            code = from.code,
            name = localizedTextToLocalizedTextEntityMapper.map(from.localizedText),
            iconUrl = from.iconUrl,
            createdAt = timestamp,
            updatedAt = timestamp,
            lastUpdatedAt = timestamp.toEpochMilliseconds(),
        )
    }
}
