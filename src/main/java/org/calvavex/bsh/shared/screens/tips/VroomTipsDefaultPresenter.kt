/*
 * Presenter for the tips home screen. On view load it shows loading, fetches the user's tip of the
 * day and the categories, turns both into UI models using the locale provider, and displays
 * whichever it got. The loaded tip is kept in tipOfTheDay so that opening it first saves it
 * through saveVroomTipUIInteractor and then navigates. onActionOpenTipDay therefore relies on
 * onViewLoaded having stored a non-null tip. Category taps are passed straight to the view.
 */
package org.calvavex.bsh.shared.screens.tips

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.tips.tipui.SaveVroomTipUIInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.bsh.shared.screens.tips.model.toUI
import org.calvavex.core.userVroomTip.domain.GetUserVroomTipDayFullInformationInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.librissdk.vroom.domain.interactor.GetVroomCategoriesInteractor

internal class VroomTipsDefaultPresenter(
  private val view: PresenterViewHolder<VroomTipsPresenter.View>,
  private val getVroomTipDayInteractor: GetUserVroomTipDayFullInformationInteractor,
  private val getVroomCategoriesInteractor: GetVroomCategoriesInteractor,
  private val saveVroomTipUIInteractor: SaveVroomTipUIInteractor,
  private val logger: Logger,
  private val localeProvider: LocaleProvider,
  getBrandingInteractor: GetBrandingInteractor,
  trackScreenViewInteractor: TrackScreenViewInteractor
) : BSHBaseDefaultPresenter<VroomTipsPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), VroomTipsPresenter {

  private val screenId: String = "TipsScreen"
  private val TAG = "TipsPresenter"

  /**
   * Set only after a successful load that returns a non-null tip. Reading it before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var tipOfTheDay: VroomTipUI

  override fun getScreenNameForAnalytics(): String = screenId

  override fun onActionOpenCategoryWithCode(categoryCode: Int) {
    view.get()?.onNotifyNavigateToCategory(categoryCode)
  }

  override fun onActionOpenTipDay() {
    launch {
      // The save is awaited before the view is told to navigate, and it needs tipOfTheDay to have
      // been set already.
      saveVroomTipUIInteractor.invoke(tipOfTheDay)
      view.get()?.onNotifyNavigateToTipDay()
    }
  }

  override fun onViewLoaded() {
    super.onViewLoaded()
    // Loading is shown before the coroutine starts. It is hidden on the failure path and again
    // after a successful display.
    view.get()?.onDisplayLoading()

    launch {
      // Both fetches run one after the other inside one runCatching, so a failure in either one
      // discards both results.
      val (tipDay, categories) = runCatching {
        val tipDay = getVroomTipDayInteractor.invoke()?.let { it.toUI(localeProvider) }
        // Only categories that contain at least one tip are shown
        val categories = getVroomCategoriesInteractor.invoke()
          ?.filter { it.totalTips > 0 }?.map { it.toUI(localeProvider) }

        // The Pair itself is never null, so the return below fires only on failure. A successful
        // load with a null tip or null categories continues on.
        Pair(tipDay, categories)
      }.onFailure {
        when {
          it is OperationNotSupportedException || it is QueryNotSupportedException || it is DataSerializationException -> {
            logger.e(TAG, it.stackTraceToString())
            logger.sendIssue(TAG, it.stackTraceToString())
          }
          it is HarmonyException -> logger.d(TAG, it.stackTraceToString())
          else -> {
            logger.e(TAG, it.stackTraceToString())
            logger.sendIssue(TAG, it.stackTraceToString())
          }
        }

        view.get()?.onHideLoading()
        // parseError turns the throwable into the localized message the view shows.
        view.get()?.onFailedLoadTips(it.parseError())
      }.getOrNull() ?: return@launch

      // A null tip leaves tipOfTheDay unset and nothing is displayed.
      if (tipDay != null) {
        tipOfTheDay = tipDay
        view.get()?.onDisplayVroomTipDay(tip = tipDay)
      }

      // A null or empty list, for example when every category has zero tips, leaves the categories
      // section undisplayed.
      if (!categories.isNullOrEmpty()) {
        view.get()?.onDisplayVroomCategories(categories = categories)
      }

      // Loading is hidden even when neither the tip nor the categories were displayed.
      view.get()?.onHideLoading()
    }
  }
}
