/*
 * Serializable grade record with optional age bounds, a position, its grade set id and book
 * filters, which decode as an empty list when absent.
 */
package org.calvavex.librissdk.grades.data.entity

import kotlinx.serialization.Serializable
import org.calvavex.librissdk.books.data.entity.BookFilterEntity
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity

@Serializable
data class GradeEntity(
    val id: Int,
    val name: LocalizedTextEntity,
    val minAge: Int?,
    val maxAge: Int?,
    val position: Int,
    val gradeSetId: Int,
    val bookFilters: List<BookFilterEntity> = emptyList()
)
