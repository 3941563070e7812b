/*
 * Result type pairing language and grade information with one page of books.
 */
package org.calvavex.bsh.shared.features.allBooks.domain.interactor

import org.calvavex.bsh.shared.features.home.domain.LanguageGradeInformation
import org.calvavex.librissdk.books.domain.model.Book

data class ViewAllBooksData(
    val languageAndGrades: LanguageGradeInformation,
    val books: List<Book>,
)
