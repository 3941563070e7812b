/*
 * Sets the contract between the tip category presenter and its view. The view shows or hides
 * loading, shows a category and its tips, reports a load failure and carries out navigation to a
 * chosen tip. The presenter receives refresh and tip-selection actions.
 */
package org.calvavex.bsh.shared.screens.tips

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.bsh.shared.screens.tips.model.VroomCategoryUI
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI

interface VroomCategoryDetailPresenter : BSHBasePresenter<VroomCategoryDetailPresenter.View> {

    interface View : BSHBaseView {

        fun onDisplayVroomCategory(category: VroomCategoryUI)

        fun onDisplayVroomTips(tips: List<VroomTipUI>)

        fun onFailedLoadTips()

        fun onDisplayLoading()

        fun onHideLoading()

        fun onNotifyNavigateToTip(tip: VroomTipUI)
    }

    /* Actions ================================================================================== */
    fun onViewRefresh()

    fun onActionNavigateToTip(tipUI: VroomTipUI)
}
