/*
 * Declares the message dialog's presenter and view contract, adding nothing beyond the shared base
 * types.
 */
package org.calvavex.bsh.shared.screens.main

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface MessageDialogPresenter : BSHBasePresenter<MessageDialogPresenter.View> {
    interface View : BSHBaseView
}
