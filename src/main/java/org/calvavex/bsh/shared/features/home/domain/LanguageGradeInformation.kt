/*
 * Holds the selected grade and language, either possibly null, plus two flags that HomeData
 * re-exposes.
 */
package org.calvavex.bsh.shared.features.home.domain

import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.grades.domain.model.Grade

data class LanguageGradeInformation(
    val selectedReadingLevel: Grade?,
    val selectedLanguage: Language?,
    val hasMultipleLanguage: Boolean,
    val hasMultipleGrades: Boolean
)
