/*
 * Factory with two entry points: one for a step flow with progress, one for a preselected avatar
 * id.
 */
package org.calvavex.bsh.shared.screens.signup.avatar

interface UserAvatarSelectorScreenComponent {
    fun presenter(view: UserAvatarSelectorPresenter.View, signUpProgress: Pair<Int, Int>): UserAvatarSelectorPresenter
    fun presenter(view: UserAvatarSelectorPresenter.View, selectedAvatarId: String): UserAvatarSelectorPresenter
}
