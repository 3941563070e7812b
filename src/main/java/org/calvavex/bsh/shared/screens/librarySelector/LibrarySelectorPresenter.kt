/*
 * Defines the contract between the library selector screen and its presenter. The presenter reacts
 * to a library tap or a retry, and drives the view through progress, the library list with the
 * current one, a load failure, a project-update error or a move to splash.
 */
package org.calvavex.bsh.shared.screens.librarySelector

import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.features.currentLibrary.domain.model.CurrentLibrary
import org.calvavex.bsh.shared.features.librarySelector.domain.model.UserLibrary
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface LibrarySelectorPresenter: BSHBasePresenter<LibrarySelectorPresenter.View> {
    interface View: BSHBaseView {
        fun onNotifyNavigateToSplash()
        fun onDisplayProgressScreen()
        fun onDisplayUserLibraries(userLibraries: List<UserLibrary>, currentLibrary: CurrentLibrary)
        fun onFailureLoading(message: StringDesc)
        fun onDisplayProjectUpdateError()
    }

    fun onActionLibraryClick(userLibrary: UserLibrary)
    fun onActionRetry()
}
