/*
 * Contract between the avatar selector presenter and its view. The presenter takes the confirmed
 * choice through onActionContinue. The view receives step progress, the avatar list with a
 * starting index, load failures and the confirmed avatar.
 */
package org.calvavex.bsh.shared.screens.signup.avatar

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface UserAvatarSelectorPresenter : BSHBasePresenter<UserAvatarSelectorPresenter.View> {
    fun onActionContinue(selectedAvatar: Avatar)

    interface View : BSHBaseView {
        fun onDisplayProgress(current: Int, lastStep: Int)
        fun onHideProgress()
        fun onFailureLoadAvatars(error: StringDesc)
        // currentIndex is always a valid position or 0, even when the list is empty.
        fun onDisplayAvatars(avatars: List<Avatar>, currentIndex: Int)
        fun onNotifyAvatarSelected(avatar: Avatar)
    }
}
