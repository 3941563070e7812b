/*
 * Drives an avatar selection screen. When the view loads, it shows or hides a step progress
 * indicator and launches a coroutine that fetches avatars. On success it sends the list and a
 * starting index to the view; on failure it logs by exception type and sends a parsed error
 * message. onActionContinue only passes the chosen avatar back to the view. Each view call goes
 * through view.get()?, so a call is skipped when the holder yields null.
 */
package org.calvavex.bsh.shared.screens.signup.avatar

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException

import kotlinx.coroutines.launch

import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.avatar.domain.interactor.GetAvatarsInteractor
import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor

class UserAvatarSelectorDefaultPresenter(
    private val view: PresenterViewHolder<UserAvatarSelectorPresenter.View>,
    private val signUpProgress: Pair<Int, Int>?,
    private val selectedAvatarId: String?,
    private val getAvatarsInteractor: GetAvatarsInteractor,
    getBrandingInteractor: GetBrandingInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor,
    private val logger: Logger
) : BSHBaseDefaultPresenter<UserAvatarSelectorPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), UserAvatarSelectorPresenter {

    /**
     * The presenter does no checks here; the view decides what the confirmed selection leads to.
     */
    override fun onActionContinue(selectedAvatar: Avatar) {
        view.get()?.onNotifyAvatarSelected(selectedAvatar)
    }

    override fun getScreenNameForAnalytics(): String = "AvatarSelector"

    override fun onViewLoaded() {
        // The base class's load handling runs before this screen's own progress and loading steps.
        super.onViewLoaded()

        // The pair is (current step, last step). When it is null, no progress is shown and the
        // indicator is hidden.
        if (signUpProgress != null) {
            view.get()?.onDisplayProgress(signUpProgress.first, signUpProgress.second)
        } else view.get()?.onHideProgress()

        launch {
            runCatching { getAvatarsInteractor() }
                .onSuccess { avatars ->
                    val selectedIndex = selectedAvatarId?.let { id -> avatars.indexOfFirst { it.id == id } }?.takeIf { it >= 0 } ?: 0
                    view.get()?.onDisplayAvatars(avatars, selectedIndex)
                }
                .onFailure {
                    // Branches are checked top to bottom. The three listed types and every
                    // unlisted throwable are logged as errors and sent with sendIssue, while
                    // HarmonyException is only logged at debug level.
                    when (it) {
                        is OperationNotSupportedException,
                        is QueryNotSupportedException,
                        is DataSerializationException -> {
                            logger.e(TAG, it.stackTraceToString())
                            logger.sendIssue(TAG, it.stackTraceToString())
                        }
                        is HarmonyException -> logger.d(TAG, it.stackTraceToString())
                        else -> {
                            logger.e(TAG, it.stackTraceToString())
                            logger.sendIssue(TAG, it.stackTraceToString())
                        }
                    }
                    // This runs after whichever logging branch matched, so the view always gets an
                    // error message on failure.
                    view.get()?.onFailureLoadAvatars(it.parseError())
                }
        }
    }

    private companion object {
        private const val TAG = "UserAvatarSelectorPresenter"
    }
}
