/*
 * Presenter for the privacy policy screen. Once the view has loaded, it fetches a URL from the
 * locale interactor inside a coroutine and passes it to the view to load. The branding,
 * screen-tracking and logging dependencies go straight to the base presenter, which also reports
 * the screen name below.
 */
package org.calvavex.bsh.shared.screens.privacyPolicy

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import kotlinx.coroutines.launch
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetPrivacyPolicyLocaleInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor

class PrivacyPolicyDefaultPresenter(private val view: PresenterViewHolder<PrivacyPolicyPresenter.View>,
                                    getBrandingInteractor: GetBrandingInteractor,
                                    trackScreenViewInteractor: TrackScreenViewInteractor,
                                    logger: Logger,
                                    val getPrivacyPolicyLocaleInteractor: GetPrivacyPolicyLocaleInteractor)
    : BSHBaseDefaultPresenter<PrivacyPolicyPresenter.View>(view,
        logger,
        getBrandingInteractor,
        trackScreenViewInteractor),
        PrivacyPolicyPresenter {

    private val TAG = "PrivacyPolicyPresenter"

    private val screenId = "PrivacyPolicyActivity"

    /**
     * Reports the fixed screenId string as this screen's name for analytics.
     */
    override fun getScreenNameForAnalytics(): String = screenId

    /**
     * The base presenter's load handling runs first; the view gets the URL only after the
     * interactor returns.
     */
    override fun onViewLoaded() {
        super.onViewLoaded()

        launch {
            // The interactor is called like a function, and its result is treated as the String
            // that the view expects.
            val privacyPolicyUrl = getPrivacyPolicyLocaleInteractor()

            // The safe call skips the notification if the holder has no view by the time the
            // lookup finishes.
            view.get()?.onNotifyLoadUrl(privacyPolicyUrl)
        }
    }

}
