/*
 * Contract between the book activity detail screen and its presenter. The View receives the
 * activity to show and the completion and close notifications, and the presenter takes the load
 * call with both ids and the two user actions.
 */
package org.calvavex.bsh.shared.screens.bookActivityDetail

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.BookActivity

interface BookActivityDetailPresenter : BSHBasePresenter<BookActivityDetailPresenter.View> {

    interface View : BSHBaseView {
        fun onDisplayBookActivity(activity: BookActivity)
        fun onNotifyCloseBookActivityDetail()
        fun onNotifyActivityCompleted(activity: BookActivity)
        fun onDisplayActivityCompleted(activity: BookActivity, book: Book)
    }

    fun onViewLoaded(activityId: Int, bookId: String)
    fun onActionClose()
    fun onActionCompleteActivity()
}
