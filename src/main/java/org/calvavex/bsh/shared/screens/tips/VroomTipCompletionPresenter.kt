/*
 * Contract for the tip-completion screen: the view reports close and more-tips taps, and the
 * presenter answers with related books or navigation notices.
 */
package org.calvavex.bsh.shared.screens.tips

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.librissdk.books.domain.model.Book

interface VroomTipCompletionPresenter : BSHBasePresenter<VroomTipCompletionPresenter.View> {
  fun onActionCloseScreen()
  fun onActionShowMoreTips()
  interface View : BSHBaseView {
    fun onDisplayRelatedBooks(books: List<Book>)
    fun onNotifyCloseScreen()
    fun onNotifyNavigateToMoreTips()
  }
}
