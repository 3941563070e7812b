/*
 * Drives a tip detail screen by loading one tip's UI model and its books in parallel, pushing them
 * to the view, and marking the tip as completed on request. Each view call goes through
 * view.get()?, so an update is skipped when no view is attached. Load and completion failures are
 * sorted the same way: HarmonyException is only logged at debug level, and every other throwable
 * is logged as an error and sent as an issue. onViewLoaded shows the loading state before loading,
 * while onViewRefresh reloads without showing it.
 */
package org.calvavex.bsh.shared.screens.tips

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.FullviewTip
import org.calvavex.analytics.generated.models.TipClosed
import org.calvavex.analytics.generated.models.TipCompleted
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.tips.tipui.GetVroomTipUIInteractor
import org.calvavex.bsh.shared.features.tips.tipui.SaveVroomTipUIInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenDataUpdatedTimeInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.model.ScreenData
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.books.data.query.VroomTip
import org.calvavex.librissdk.books.domain.interactor.GetVroomTipBooksInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.usersdk.userVroomTip.domain.interactor.MarkUserVroomTipsAsCompletedInteractor

/**
 * getBrandingInteractor and trackScreenViewInteractor are only handed to the base presenter, and
 * tipId is used for the books query and analytics but is not passed to getVroomTipUIInteractor.
 */
class VroomTipDetailDefaultPresenter(
        internal val tipId: Int,
        private val view: PresenterViewHolder<VroomTipDetailPresenter.View>,
        internal val getVroomTipUIInteractor: GetVroomTipUIInteractor,
        internal val getVroomTipBooksInteractor: GetVroomTipBooksInteractor,
        private val markUserVroomTipsAsCompletedInteractor: MarkUserVroomTipsAsCompletedInteractor,
        private val setScreenDataUpdatedTimeInteractor: SetScreenDataUpdatedTimeInteractor,
        private val analytics: Analytics,
        private val saveVroomTipUIInteractor: SaveVroomTipUIInteractor,
        private val logger: Logger,
        getBrandingInteractor: GetBrandingInteractor,
        trackScreenViewInteractor: TrackScreenViewInteractor
) : BSHBaseDefaultPresenter<VroomTipDetailPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), VroomTipDetailPresenter {

    /**
     * Tag for every logger call in both failure handlers.
     */
    private val TAG = "VroomTipDetailDefaultPresenter"

    /**
     * Both fetches start inside one launch and are joined in runCatching, so only a failure of the
     * UI fetch can reach onFailure, since book failures are absorbed below.
     */
    private fun loadData() {
        launch {
            runCatching {
                // This fetch has no local catch, so its exception surfaces at await and fails the
                // whole load.
                val vroomTipUIDeferred = async { getVroomTipUIInteractor() }
                val vroomTipBooksDeferred = async {
                    // A failure loading the books falls back to an empty list instead of failing the screen
                    try {
                        getVroomTipBooksInteractor(VroomTip(tipId))
                    } catch (e: Exception) {
                        emptyList()
                    }
                }
                // The pair is destructured in onSuccess, which first sends FullviewTip whose audio
                // flag is true only when audioFile is neither null nor empty.
                vroomTipUIDeferred.await() to vroomTipBooksDeferred.await()
            }.onSuccess { (vroomTipUI, vroomTipBooks) ->
                analytics.sendEvent(FullviewTip(tipId.toString(), !vroomTipUI.audioFile.isNullOrEmpty()))
                view.get()?.onDisplayTipDetail(vroomTipUI)
                view.get()?.onDisplayTipBooks(vroomTipBooks)
                // Loading is hidden only after both the detail and the books are shown.
                view.get()?.onHideLoading()
            }.onFailure { throwable ->
                when (throwable) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        // These three types get the same handling as the else branch; only
                        // HarmonyException is treated differently.
                        logger.e(TAG, throwable.stackTraceToString())
                        logger.sendIssue(TAG, throwable.stackTraceToString())
                    }

                    is HarmonyException -> logger.d(TAG, throwable.stackTraceToString())

                    else -> {
                        logger.e(TAG, throwable.stackTraceToString())
                        logger.sendIssue(TAG, throwable.stackTraceToString())
                    }
                }

                // The failure callback and hiding of the loading state run for every kind of
                // throwable.
                view.get()?.onFailedLoadTipDetail()
                view.get()?.onHideLoading()
            }
        }
    }

    private val screenId: String = "VroomTipDetailScreen"

    /**
     * The fixed screen name this presenter reports for analytics.
     */
    override fun getScreenNameForAnalytics(): String {
        return screenId
    }

    /**
     * Only sends the close event; the view is not called.
     */
    override fun onActionClose() {
        analytics.sendEvent(TipClosed(tipId.toString()))
    }

    /**
     * The tipId parameter shadows the field, and the completion is keyed on vroomTipUI.id from the
     * interactor rather than on either tipId.
     */
    override fun onActionCompleteTip(tipId: Int) {
        launch {
            runCatching {
                // The steps run in order and a throw at any step skips the later ones, so earlier
                // steps stay done while onFailure runs.
                getVroomTipUIInteractor().also { vroomTipUI ->
                    markUserVroomTipsAsCompletedInteractor(vroomTipUI.id)
                    saveVroomTipUIInteractor(vroomTipUI.copy(completed = true))
                    setScreenDataUpdatedTimeInteractor(ScreenData.TIP_COMPLETED)
                }
            }.onSuccess {
                // The event uses the tipId parameter as an Int, while the other events take the
                // field converted to a String.
                analytics.sendEvent(TipCompleted(tipId))
                view.get()?.onNotifyMarkTipAsCompleted()
            }.onFailure { throwable ->
                when (throwable) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(TAG, throwable.stackTraceToString())
                        logger.sendIssue(TAG, throwable.stackTraceToString())
                    }

                    is HarmonyException -> logger.d(TAG, throwable.stackTraceToString())

                    else -> {
                        logger.e(TAG, throwable.stackTraceToString())
                        logger.sendIssue(TAG, throwable.stackTraceToString())
                    }
                }

                // No loading state is shown in this flow, so none is hidden here.
                view.get()?.onFailedLoadTipDetail()
            }
        }
    }

    /**
     * Loading is shown before loadData so that onHideLoading in either of its branches clears it.
     */
    override fun onViewLoaded() {
        super.onViewLoaded()
        view.get()?.onShowLoading()
        loadData()
    }

    /**
     * Refresh skips onShowLoading, yet loadData still calls onHideLoading when it finishes.
     */
    override fun onViewRefresh() {
        loadData()
    }
}
