/*
 * Sets the contract between the signup survey screen and its presenter. The view forwards taps as
 * integer option indices and a Continue action. The presenter replies through View callbacks that
 * echo choices, toggle Continue, show or hide progress and avatar, and deliver the finished
 * survey.
 */
package org.calvavex.bsh.shared.screens.signup.survey

import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.usersdk.bookSmartSurvey.domain.model.BookSmartSurvey

interface UserSurveyPresenter : BSHBasePresenter<UserSurveyPresenter.View> {
    fun onActionContinue()
    fun onSelectAge(age: Int)
    fun onSelectGender(gender: Int)
    fun onSelectNumberOfChild(count: Int)
    fun onSelectRelationship(relationship: Int)

    interface View : BSHBaseView {
        fun onContinue(survey: BookSmartSurvey)
        fun onDisplaySelectedRelationship(relationship: Int)
        fun onDisplaySelectedAge(age: Int)
        fun onDisplaySelectedNumberOfKids(count: Int)
        fun onDisplaySelectedGender(gender: Int)
        fun onEnableContinueButton(enabled: Boolean)
        // current and total are the first and second values of the presenter's signup progress
        // pair.
        fun onDisplayProgress(current: Int, total: Int)
        fun onDisplayAvatar(avatar: Avatar)
        fun onHideProgress()
        fun onHideAvatar()
    }
}
