/*
 * Defines the contract for a screen that lists all books of one shelf. The presenter takes filter
 * changes, paging requests, reading-level and language taps, and refreshes. Its View shows a
 * full-screen progress state, the first result as ViewAllBooksData and further pages as plain Book
 * lists, both tagged with the Shelf. It also has separate failure callbacks for the first load and
 * for paging, an offline dialog, and selectors that receive a Branding.
 */
package org.calvavex.bsh.shared.screens.allBooks

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.features.allBooks.domain.interactor.ViewAllBooksData
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.experience.domain.model.Branding

interface ViewAllBooksPresenter : BSHBasePresenter<ViewAllBooksPresenter.View> {
    fun onEventBooksFilterChanged()
    fun onEventLoadMoreBooks()
    fun onActionReadingLevelClick()
    fun onActionBookLanguageClick()
    fun onViewRefresh()

    interface View : BSHBaseView {
        fun onDisplayProgressScreen()
        fun onDisplayElements(data: ViewAllBooksData, shelf: Shelf)
        fun onDisplayOfflineChangeNotAllowedDialog()
        fun onFailureLoading(message: StringDesc)
        fun onDisplayLoadingMore()
        fun onDisplayMoreBooks(books: List<Book>, shelf: Shelf)
        fun onFailureLoadingMore()
        fun onDisplayReadingLevelSelector(branding: Branding)
        fun onDisplayBookLanguageSelector(branding: Branding)
    }
}
