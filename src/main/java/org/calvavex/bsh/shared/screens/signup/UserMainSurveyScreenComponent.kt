/*
 * Builds a survey presenter bound to the given view.
 */
package org.calvavex.bsh.shared.screens.signup

interface UserMainSurveyScreenComponent {
  fun presenter(view: UserMainSurveyPresenter.View): UserMainSurveyPresenter
}
