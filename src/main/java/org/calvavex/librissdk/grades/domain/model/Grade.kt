/*
 * Serializable domain model of a grade, with optional age bounds and ordering data.
 */
package org.calvavex.librissdk.grades.domain.model

import kotlinx.serialization.Serializable
import org.calvavex.librissdk.books.domain.model.BookFilter
import org.calvavex.librissdk.common.domain.model.LocalizedText

/**
 * When decoding, a missing bookFilters entry falls back to an empty list.
 */
@Serializable
public data class Grade(
    public val id: Int,
    public val name: LocalizedText,
    public val minAge: Int?,
    public val maxAge: Int?,
    public val position: Int,
    public val gradeSetId: Int,
    private val bookFilters: List<BookFilter> = emptyList(),
)
