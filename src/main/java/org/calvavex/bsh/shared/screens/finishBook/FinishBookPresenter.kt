/*
 * Declares the finish-book screen contract. The view forwards user actions to the presenter:
 * continue, like, unlike, and completing a book activity. The presenter replies through View
 * callbacks that show the book and its activities, report rating results, or send the user home.
 */
package org.calvavex.bsh.shared.screens.finishBook

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.BookActivity

interface FinishBookPresenter : BSHBasePresenter<FinishBookPresenter.View> {

    fun onActionContinue()
    fun onActionLikeBook()
    fun onActionUnlikeBook()
    fun onActionBookActivityCompleted(bookActivity: BookActivity)

    interface View : BSHBaseView {
        fun onDisplayBookTitle(title: String)
        fun onDisplayBookActivities(book: Book, bookActivities: List<BookActivity>)
        fun onUpdateCompletedActivity(bookActivity: BookActivity)
        fun onDisableRatingButtons()
        fun onDisplayBookLikedMessage()
        fun onDisplayBookUnLikedMessage()
        fun onNotifyNavigateToHome()
    }
}
