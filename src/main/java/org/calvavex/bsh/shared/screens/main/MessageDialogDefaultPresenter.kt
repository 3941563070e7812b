/*
 * Presents the message dialog by handing the view holder, logger, and branding and screen-view
 * interactors to the shared base presenter. This class itself only supplies the dialog's analytics
 * screen name.
 */
package org.calvavex.bsh.shared.screens.main

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder

import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor

class MessageDialogDefaultPresenter(
        private val view: PresenterViewHolder<MessageDialogPresenter.View>,
        getBrandingInteractor: GetBrandingInteractor,
        trackScreenViewInteractor: TrackScreenViewInteractor,
        logger: Logger
) : BSHBaseDefaultPresenter<MessageDialogPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), MessageDialogPresenter {

    private val TAG = "MessageDialogPresenter"
    private val screenId = "MessageDialog"

    /**
     * Always yields the fixed screenId, so every instance reports the same name.
     */
    override fun getScreenNameForAnalytics(): String {
        return screenId
    }

}
