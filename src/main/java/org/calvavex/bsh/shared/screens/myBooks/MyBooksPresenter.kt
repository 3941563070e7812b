/*
 * Declares the contract between the My Books presenter and its view: the presenter handles
 * load-more and refresh events, and the view offers one callback for each outcome the presenter
 * reports.
 */
package org.calvavex.bsh.shared.screens.myBooks

import org.calvavex.bsh.shared.features.myBooks.domain.interactor.MyBooksData
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.librissdk.books.domain.model.Book

interface MyBooksPresenter : BSHBasePresenter<MyBooksPresenter.View> {

    fun onEventLoadMoreBooks()
    fun onViewRefresh()

    interface View : BSHBaseView {
        fun onDisplayEmptyMessage()
        fun onDisplayMoreBooks(listBooks: List<Book>)
        fun onDisplayLoadingMore()
        fun onDisplayProgressScreen()
        fun onDisplayScreen(data: MyBooksData)
        fun onFailureLoadingMore()
        fun onFailureLoading()
    }
}
