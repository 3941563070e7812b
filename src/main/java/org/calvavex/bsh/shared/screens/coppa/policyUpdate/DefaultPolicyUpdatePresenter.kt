/*
 * Drives the policy-update screen by turning two user actions into view notifications. Continuing
 * asks the view to navigate to age verification. Opening the privacy policy fetches a
 * locale-specific URL in a coroutine launched on the presenter's own scope, then asks the view to
 * load it. Every view call goes through the holder's nullable get(), so when no view is attached
 * the notification is skipped.
 */
package org.calvavex.bsh.shared.screens.coppa.policyUpdate

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import kotlinx.coroutines.launch
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetPrivacyPolicyLocaleInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor

class DefaultPolicyUpdatePresenter(
    private val view: PresenterViewHolder<PolicyUpdatePresenter.View>,
    getBrandingInteractor: GetBrandingInteractor,
    private val logger: Logger,
    trackScreenViewInteractor: TrackScreenViewInteractor,
    val getPrivacyPolicyLocaleInteractor: GetPrivacyPolicyLocaleInteractor
) : BSHBaseDefaultPresenter<PolicyUpdatePresenter.View>(
    view = view,
    logger = logger,
    getBrandingInteractor = getBrandingInteractor,
    trackScreenViewInteractor = trackScreenViewInteractor
), PolicyUpdatePresenter {

    private val TAG = "PolicyUpdatePresenter"
    /**
     * Returned as the screen name reported to analytics by the base presenter.
     */
    private val screenId = "PolicyUpdate"

    // region | Analytics |

    override fun getScreenNameForAnalytics() = screenId

    // endregion

    override fun onActionContinue() {
        view.get()?.onNotifyNavigateToAgeVerification()
    }

    override fun onActionNavigatePrivacyPolicy() {
        // The view is read again after the suspending call, so if the screen detaches while the
        // URL loads, the result is dropped.
        launch {
            val url = getPrivacyPolicyLocaleInteractor()
            view.get()?.onNotifyLoadUrl(url)
        }
    }
}
