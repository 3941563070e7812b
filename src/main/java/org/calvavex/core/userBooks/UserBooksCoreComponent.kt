/*
 * Declares what the user-books core exposes: three interactors that each list one shelf of a
 * user's books, plus the book-detail interactor.
 */
package org.calvavex.core.userBooks

import org.calvavex.core.book.GetCachedBooksDetailInteractor
import org.calvavex.core.userBooks.domain.interactor.GetBooksInMyBooksInteractor
import org.calvavex.core.userBooks.domain.interactor.GetCurrentlyReadingBooksInteractor
import org.calvavex.core.userBooks.domain.interactor.GetFinishedBooksInteractor

interface UserBooksCoreComponent {
    val bookInMyBooksInteractor: GetBooksInMyBooksInteractor
    /**
     * This is a function rather than a property. The default module still builds a new instance on
     * each access, just as it does for the properties.
     */
    fun getCachedBooksDetailInteractor(): GetCachedBooksDetailInteractor
    val currentlyReadingBooksInteractor: GetCurrentlyReadingBooksInteractor
    val finishedBooksInteractor: GetFinishedBooksInteractor
}
