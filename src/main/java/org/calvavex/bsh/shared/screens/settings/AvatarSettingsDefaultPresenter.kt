/*
 * Runs the avatar settings screen. When the view loads, it reads the cached user, turns their
 * avatar id into an Avatar and shows it as the current choice. When the user picks an avatar, it
 * saves that avatar's id and asks the view to close. Both flows run in coroutines started with the
 * base presenter's launch, and every view call goes through view.get()?, so nothing is shown when
 * the holder returns no view. Failures are sorted by exception type: the operation, query and
 * serialization errors and any unrecognised error are logged as errors and sent with sendIssue,
 * while other HarmonyException errors are only logged at debug level.
 */
package org.calvavex.bsh.shared.screens.settings

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.avatar.domain.interactor.GetAvatarInteractor
import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.UpdateUserAvatarInteractor

class AvatarSettingsDefaultPresenter(
    private val view: PresenterViewHolder<AvatarSettingsPresenter.View>,
    private val getUserInteractor: GetUserInteractor,
    private val getAvatarInteractor: GetAvatarInteractor,
    private val updateUserAvatarInteractor: UpdateUserAvatarInteractor,
    private val getBrandingInteractor: GetBrandingInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor,
    private val logger: Logger
) : BSHBaseDefaultPresenter<AvatarSettingsPresenter.View>(
    view,
    logger,
    getBrandingInteractor,
    trackScreenViewInteractor
), AvatarSettingsPresenter {

    /**
     * Serves both as the analytics screen name and as the log tag for every message this presenter
     * writes.
     */
    private val TAG: String = "AvatarSettings"

    override fun getScreenNameForAnalytics(): String = TAG

    override fun onActionAvatarSelected(avatar: Avatar) {
        // Loading is shown before the coroutine starts. It is hidden only on failure, because on
        // success the view is asked to close instead.
        view.get()?.onDisplayLoading()
        launch {
            runCatching { updateUserAvatarInteractor(avatar.id) }
                .onSuccess {
                    view.get()?.onNotifyCloseScreen()
                }
                .onFailure {
                    // These three types are tested before the HarmonyException branch, so they are
                    // always reported with sendIssue, even if they also match that type.
                    if (it is OperationNotSupportedException || it is QueryNotSupportedException || it is DataSerializationException) {
                        logger.e(TAG, it.stackTraceToString())
                        logger.sendIssue(TAG, it.stackTraceToString())
                    } else if (it is HarmonyException) {
                        logger.d(TAG, it.stackTraceToString())
                    } else {
                        logger.e(TAG, it.stackTraceToString())
                        logger.sendIssue(TAG, it.stackTraceToString())
                    }
                    // The loading indicator is hidden first, then the error is turned into a
                    // displayable StringDesc with parseError and passed to the view.
                    view.get()?.onHideLoading()
                    view.get()?.onFailureSaveAvatar(it.parseError())
                }
        }
    }

    override fun onViewLoaded() {
        // The base class's own load handling runs before the avatar lookup starts.
        super.onViewLoaded()
        launch {
            runCatching {
                // The user is fetched with a CacheOperation, and only its avatarId is used here.
                val avatarId = getUserInteractor(CacheOperation()).avatarId
                // A missing or blank avatar id falls back to Avatar.Lion (GetAvatarInteractor
                // returns Lion for a blank id). An id with no matching avatar throws, so a
                // successful load always gives the view a non-null avatar.
                if (avatarId == null) {
                    Avatar.Lion
                } else {
                    getAvatarInteractor(avatarId)
                }
            }
                .onSuccess {
                    view.get()?.onDisplayAvatarSelection(it)
                }.onFailure {
                    if (it is OperationNotSupportedException || it is QueryNotSupportedException || it is DataSerializationException) {
                        logger.e(TAG, it.stackTraceToString())
                        logger.sendIssue(TAG, it.stackTraceToString())
                    } else if (it is HarmonyException) {
                        logger.d(TAG, it.stackTraceToString())
                    } else {
                        logger.e(TAG, it.stackTraceToString())
                        logger.sendIssue(TAG, it.stackTraceToString())
                    }
                    // On any failure the view still gets a call, with null meaning that no current
                    // avatar could be resolved.
                    view.get()?.onDisplayAvatarSelection(null)
                }
        }
    }
}
