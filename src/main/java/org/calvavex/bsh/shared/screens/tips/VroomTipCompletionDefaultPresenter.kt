/*
 * Presenter for the screen shown after a tip is completed. It passes close and more-tips taps
 * straight to the view as navigation notices. On view load it fetches the books linked to the tip
 * given by tipId and shows them, or only logs when the fetch fails. The base presenter is given
 * the view, logger, branding and screen-tracking interactors, and screenId is the name reported
 * for analytics. super.onViewLoaded() runs before the fetch starts.
 */
package org.calvavex.bsh.shared.screens.tips

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.books.data.query.VroomTip
import org.calvavex.librissdk.books.domain.interactor.GetVroomTipBooksInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor

internal class VroomTipCompletionDefaultPresenter(
  private val tipId: Int,
  private val view: PresenterViewHolder<VroomTipCompletionPresenter.View>,
  private val getVroomTipBooksInteractor: GetVroomTipBooksInteractor,
  private val logger: Logger,
  getBrandingInteractor: GetBrandingInteractor,
  trackScreenViewInteractor: TrackScreenViewInteractor
) : BSHBaseDefaultPresenter<VroomTipCompletionPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor),
  VroomTipCompletionPresenter {

  /**
   * Log tag used by every logger call in this presenter.
   */
  private val TAG = "VroomTipCompletionPresenter"

  private val screenId: String = "VroomTipCompletionScreen"

  override fun getScreenNameForAnalytics(): String = screenId

  override fun onActionCloseScreen() {
    // When the view holder returns null, meaning no view is attached, the notice is dropped.
    view.get()?.onNotifyCloseScreen()
  }

  override fun onActionShowMoreTips() {
    view.get()?.onNotifyNavigateToMoreTips()
  }

  override fun onViewLoaded() {
    super.onViewLoaded()

    launch {
      // The interactor call is wrapped so that any thrown error goes to the logging branches below
      // instead of ending the coroutine.
      val books = runCatching {
        getVroomTipBooksInteractor(VroomTip(tipId))
      }.onFailure {
        // The first branch is checked first, so an exception of one of those three types is
        // reported even if it is also a HarmonyException. Any other HarmonyException is only
        // debug-logged, and every remaining error is logged and sent as an issue.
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
      }.getOrNull() ?: return@launch

      // The view is looked up again after the suspend call because it may have detached during the
      // fetch.
      view.get()?.onDisplayRelatedBooks(books)
    }
  }
}
