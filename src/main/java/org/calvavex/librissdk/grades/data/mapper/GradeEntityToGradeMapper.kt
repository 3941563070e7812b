/*
 * Converts a grade data entity into the domain Grade model. Scalar fields such as id, the age
 * bounds, position and grade set id are copied unchanged, while the localized name and each book
 * filter are handed to the two injected mappers.
 */
package org.calvavex.librissdk.grades.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.librissdk.books.data.entity.BookFilterEntity
import org.calvavex.librissdk.books.domain.model.BookFilter
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.grades.data.entity.GradeEntity
import org.calvavex.librissdk.grades.domain.model.Grade

internal class GradeEntityToGradeMapper(
    private val localizedTextEntityToLocalizedTextMapper: Mapper<in LocalizedTextEntity, LocalizedText>,
    private val bookFilterEntityToBookFilterMapper: Mapper<in BookFilterEntity, BookFilter>,
) : Mapper<GradeEntity, Grade> {

    /**
     * Book filters are mapped one by one in their original order, so an entity with no filters
     * yields a Grade with an empty filter list.
     */
    override fun map(from: GradeEntity): Grade = Grade(
        id = from.id,
        name = localizedTextEntityToLocalizedTextMapper.map(from.name),
        minAge = from.minAge,
        maxAge = from.maxAge,
        position = from.position,
        gradeSetId = from.gradeSetId,
        bookFilters = from.bookFilters.map { bookFilterEntityToBookFilterMapper.map(it) }
    )
}
