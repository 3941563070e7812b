/*
 * Builds a survey presenter for a view, progress pair and avatar id.
 */
package org.calvavex.bsh.shared.screens.signup.survey

interface UserSurveyScreenComponent {
    fun presenter(
        view: UserSurveyPresenter.View,
        signUpProgress: Pair<Int, Int>,
        selectedAvatarId: String,
    ): UserSurveyPresenter
}
