/*
 * Declares the contract between the avatar settings presenter and its view. The presenter pushes
 * the loaded avatar, loading state, save errors and a close request to the view, and the view
 * reports the avatar the user picked.
 */
package org.calvavex.bsh.shared.screens.settings

import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface AvatarSettingsPresenter : BSHBasePresenter<AvatarSettingsPresenter.View> {

    interface View : BSHBaseView {
        /**
         * Receives null when the current avatar could not be loaded.
         */
        fun onDisplayAvatarSelection(actualAvatar: Avatar?)
        fun onDisplayLoading()
        fun onHideLoading()
        fun onFailureSaveAvatar(errorMessage: StringDesc)
        fun onNotifyCloseScreen()
    }

    /**
     * Saves the given avatar's id for the user. On success the view gets onNotifyCloseScreen, and
     * on failure it gets onFailureSaveAvatar.
     */
    fun onActionAvatarSelected(avatar: Avatar)
}
