/*
 * Contract for the tips home screen: the view reports category and tip-of-the-day taps, and the
 * presenter tells it to navigate, show or hide loading, display the daily tip and categories, or
 * show a localized error as a StringDesc.
 */
package org.calvavex.bsh.shared.screens.tips

import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.bsh.shared.screens.tips.model.VroomCategoryUI
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI

interface VroomTipsPresenter : BSHBasePresenter<VroomTipsPresenter.View> {
  fun onActionOpenCategoryWithCode(categoryCode: Int)
  fun onActionOpenTipDay()

  interface View : BSHBaseView {
    fun onNotifyNavigateToCategory(categoryCode: Int)
    fun onNotifyNavigateToTipDay()
    fun onDisplayVroomTipDay(tip: VroomTipUI)
    fun onDisplayVroomCategories(categories: List<VroomCategoryUI>)
    fun onDisplayLoading()
    fun onHideLoading()
    fun onFailedLoadTips(error: StringDesc)
  }
}
