/*
 * Declares the contract between the search screen and its presenter: View callbacks for each
 * display state, and the actions the screen forwards to the presenter.
 */
package org.calvavex.bsh.shared.screens.search

import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.librissdk.books.domain.model.Book

interface BookSearchPresenter : BSHBasePresenter<BookSearchPresenter.View> {

    interface View : BSHBaseView {
        fun onDisplaySearchInstructions()
        fun onDisplayLoading()
        fun onDisplayLoadingMore()
        fun onHideLoading()
        /**
         * Receives the query together with the first page so the view can show both.
         */
        fun onDisplaySearchResults(query: String, books: List<Book>)
        fun onDisplayMoreResults(books: List<Book>)
        fun onDisplayNoBooksFound()
        fun onFailureLoading(error: StringDesc)
        /**
         * Unlike onFailureLoading, a failed further page carries no message.
         */
        fun onFailureLoadingMore()
    }

    fun onActionSearch(query: String)
    fun onEventLoadMoreBooks()
    fun onViewRefreshed()
}
