/*
 * Contract for a tip-detail screen: the view reports refresh, completing a tip by id, and close,
 * and the presenter answers with the tip, its books, a completion notice, a failure notice, and
 * loading show and hide.
 */
package org.calvavex.bsh.shared.screens.tips

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.librissdk.books.domain.model.Book

interface VroomTipDetailPresenter : BSHBasePresenter<VroomTipDetailPresenter.View> {
  fun onViewRefresh()
  fun onActionCompleteTip(tipId: Int)
  fun onActionClose()

  interface View : BSHBaseView {
    fun onDisplayTipDetail(tip: VroomTipUI)
    fun onDisplayTipBooks(books: List<Book>)
    fun onNotifyMarkTipAsCompleted()
    fun onFailedLoadTipDetail()
    fun onShowLoading()
    fun onHideLoading()
  }
}
