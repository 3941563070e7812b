/*
 * Factory for the two settings presenters, each bound to the view it is given.
 */
package org.calvavex.bsh.shared.screens.settings

interface SettingsScreenComponent {

    fun settingsPresenter(view: SettingsPresenter.View): SettingsPresenter

    fun avatarSettingsPresenter(view: AvatarSettingsPresenter.View): AvatarSettingsPresenter
}
