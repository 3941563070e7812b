/*
 * Defines the contract between the survey screen and its presenter. User actions come in through
 * the three action and event methods, and the presenter answers through the View callbacks. Those
 * callbacks handle avatar selection, children info, loading, the account-created dialog, errors
 * and navigation home.
 */
package org.calvavex.bsh.shared.screens.signup

import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.usersdk.bookSmartSurvey.domain.model.BookSmartSurvey

interface UserMainSurveyPresenter : BSHBasePresenter<UserMainSurveyPresenter.View> {

  interface View : BSHBaseView {
    fun onDisplayAvatarSelection()
    /**
     * pendingAccessCode defaults to null when no code is passed.
     */
    fun onDisplayChildrenInfo(avatar: Avatar, pendingAccessCode: String? = null)
    fun onDisplayAccountCreatedDialog()
    fun onNotifyNavigateToHome()
    fun onDisplayLoading()
    fun onHideLoading()
    fun onFailureSendSurvey(error: StringDesc)
  }

  fun onActionSurveyAvatarContinue(avatar: Avatar)
  fun onActionSurveyCompletedContinue(survey: BookSmartSurvey)
  fun onEventContinueAfterRegistration()
}
