/*
 * Shows one tip category and its tips for a given category id. When the view loads, it shows a
 * spinner, sends a ViewAllTips analytics event and calls loadData. loadData fetches the category
 * in a coroutine, hides the spinner, passes the mapped category and tips to the view, and records
 * the screen's loaded time. onViewRefresh asks whether TIP_COMPLETED data changed for screenId and
 * reloads only if the result is non-empty. The view is reached through a holder whose get() may
 * return null, so each view call is skipped when no view is attached.
 */
package org.calvavex.bsh.shared.screens.tips

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.ViewAllTips
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.tips.tipui.SaveVroomTipUIInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.GetUpdatedScreenDataInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenLoadedTimeInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.model.ScreenData
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.bsh.shared.screens.tips.model.toUI
import org.calvavex.core.userVroomTip.domain.GetUserVroomTipsCategoryFullInformationInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor

/**
 * All collaborators are injected, and categoryId is fixed for the presenter's life, so showing a
 * different category needs a new instance.
 */
class VroomCategoryDetailDefaultPresenter(
    private val categoryId: Int,
    private val view: PresenterViewHolder<VroomCategoryDetailPresenter.View>,
    private val getVroomCategoriesInteractor: GetUserVroomTipsCategoryFullInformationInteractor,
    private val saveVroomTipUIInteractor: SaveVroomTipUIInteractor,
    private val setScreenLoadedTimeInteractor: SetScreenLoadedTimeInteractor,
    private val getUpdatedScreenDataInteractor: GetUpdatedScreenDataInteractor,
    private val logger: Logger,
    private val localeProvider: LocaleProvider,
    getBrandingInteractor: GetBrandingInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor,
    private val analytics: Analytics,
) : BSHBaseDefaultPresenter<VroomCategoryDetailPresenter.View>(
    view,
    logger,
    getBrandingInteractor,
    trackScreenViewInteractor,
), VroomCategoryDetailPresenter {

    companion object {
        private const val TAG = "VroomCategoryDetailPresenter"
        /**
         * screenId serves as the analytics screen name, the key for the loaded-time record and the
         * key for the refresh query, so these three stay tied to the same screen.
         */
        private const val screenId = "VroomCategoryDetailScreen"
    }

    override fun onViewLoaded() {
        // The base setup runs before the spinner appears and before data loading starts.
        super.onViewLoaded()
        view.get()?.onDisplayLoading()

        // The id is sent as text, so category 12 is sent as "12".
        analytics.sendEvent(ViewAllTips(categoryId.toString()))

        loadData()
    }

    override fun onViewRefresh() {
        // A refresh failure is only logged and the view is not told, so whatever it already shows
        // stays on screen.
        launch {
            runCatching {
                getUpdatedScreenDataInteractor.invoke(
                    screenId = screenId,
                    dataDependencies = listOf(ScreenData.TIP_COMPLETED),
                )
            }
                .onSuccess { dataUpdated ->
                    if (dataUpdated.isNotEmpty()) loadData()
                }
                .onFailure { error ->
                    when (error) {
                        is OperationNotSupportedException -> {
                            logger.e(TAG, error.stackTraceToString())
                            logger.sendIssue(TAG, error.stackTraceToString())
                        }

                        is QueryNotSupportedException -> {
                            logger.e(TAG, error.stackTraceToString())
                            logger.sendIssue(TAG, error.stackTraceToString())
                        }

                        is DataSerializationException -> {
                            logger.e(TAG, error.stackTraceToString())
                            logger.sendIssue(TAG, error.stackTraceToString())
                        }

                        is HarmonyException -> {
                            // HarmonyException is logged at debug level only and is never sent
                            // with sendIssue, unlike every other error here.
                            logger.d(TAG, error.stackTraceToString())
                        }

                        else -> {
                            logger.e(TAG, error.stackTraceToString())
                            logger.sendIssue(TAG, error.stackTraceToString())
                        }
                    }
                }
        }
    }

    override fun getScreenNameForAnalytics(): String {
        return screenId
    }

    override fun onActionNavigateToTip(tipUI: VroomTipUI) {
        launch {
            // The tip is saved before the view is asked to navigate, so navigation waits for the
            // save to return.
            saveVroomTipUIInteractor(tipUI)

            view.get()?.onNotifyNavigateToTip(tipUI)
        }
    }

    private fun loadData() {
        launch {
            runCatching {
                // A null category becomes an IllegalStateException through error(). It falls to
                // the else branch, where it is logged and sent as an issue, and then the view
                // shows the load failure.
                getVroomCategoriesInteractor.invoke(
                    categoryId = categoryId,
                ) ?: error("VroomCategory cannot be null. Project doesn't have vroomActivitiesEnabled")
            }
                .onSuccess { category ->

                    view.get()?.onHideLoading()
                    // The category and each of its tips are mapped to UI models with the current
                    // locale provider.
                    view.get()?.onDisplayVroomCategory(category.toUI(localeProvider))
                    view.get()?.onDisplayVroomTips(category.tips.map { it.toUI(localeProvider) })

                    // The loaded time is recorded only after a successful display, never on
                    // failure.
                    setScreenLoadedTimeInteractor(
                        screenId = screenId,
                    )
                }
                .onFailure { error ->
                    when (error) {
                        is OperationNotSupportedException -> {
                            logger.e(TAG, error.stackTraceToString())
                            logger.sendIssue(TAG, error.stackTraceToString())
                        }

                        is QueryNotSupportedException -> {
                            logger.e(TAG, error.stackTraceToString())
                            logger.sendIssue(TAG, error.stackTraceToString())
                        }

                        is DataSerializationException -> {
                            logger.e(TAG, error.stackTraceToString())
                            logger.sendIssue(TAG, error.stackTraceToString())
                        }

                        is HarmonyException -> {
                            logger.d(TAG, error.stackTraceToString())
                        }

                        else -> {
                            logger.e(TAG, error.stackTraceToString())
                            logger.sendIssue(TAG, error.stackTraceToString())
                        }
                    }

                    // For every error type, after logging, the spinner is hidden and the view is
                    // switched to its failure state.
                    view.get()?.onHideLoading()
                    view.get()?.onFailedLoadTips()
                }
        }
    }
}
