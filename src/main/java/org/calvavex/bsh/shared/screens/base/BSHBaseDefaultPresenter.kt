/*
 * Base presenter that loads branding for its view and reports screen views to analytics.
 * onViewPreparedForBranding calls obtainBranding unless a subclass overrides useBranding to return
 * false. obtainBranding fetches branding synchronously, keeps it in branding and passes it to the
 * view. trackAnalyticsScreenEvent launches a coroutine on the main dispatcher under job and
 * ignores tracking errors.
 */
package org.calvavex.bsh.shared.screens.base

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.librissdk.experience.domain.model.Branding
import kotlin.coroutines.CoroutineContext

abstract class BSHBaseDefaultPresenter<V : BSHBaseView>(
    private val view: PresenterViewHolder<V>,
    private val logger: Logger,
    private val getBrandingInteractor: GetBrandingInteractor,
    private val trackScreenViewInteractor: TrackScreenViewInteractor
) : BSHBasePresenter<V>, CoroutineScope {

    /**
     * Parent of every coroutine launched through this scope, so cancelling it stops a pending
     * screen-view tracking call.
     */
    internal val job: CompletableJob = Job()
    /**
     * Set only after a successful obtainBranding; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var branding: Branding

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onViewLoaded() {}

    override fun onViewPreparedForBranding() {
        if (useBranding()) {
            obtainBranding()
        }
    }

    open fun useBranding(): Boolean = true

    override fun trackAnalyticsScreenEvent() {
        launch {
            logger.d(TAG, "screenView: ${getScreenNameForAnalytics()}")
            try {
                // Catching here keeps a tracking failure from reaching the scope, where an
                // uncaught child exception would cancel job.
                trackScreenViewInteractor(getScreenNameForAnalytics())
            } catch (e: Exception) {
                // Tracking failures are ignored
            }
        }
    }

    /**
     * Apply branding to all views in the screen.
     */
    open fun obtainBranding() {
        // Blocks the caller's thread until the interactor returns, so onApplyBranding has already
        // run when obtainBranding returns.
        runBlocking {
            runCatching {
                getBrandingInteractor(CacheOperation())
            }.onSuccess { branding ->
                logger.d(TAG, "Branding applied")
                this@BSHBaseDefaultPresenter.branding = branding
                // If the holder yields no view, the branding is still stored in branding.
                view.get()?.onApplyBranding(branding)
            }.onFailure { e ->
                when (e) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        // These three types and every other non-Harmony failure are logged as
                        // errors and sent as issues, while HarmonyException is only logged at
                        // debug level.
                        logger.e(TAG, e.stackTraceToString())
                        logger.sendIssue(TAG, e.stackTraceToString())
                    }
                    is HarmonyException -> logger.d(TAG, e.stackTraceToString())
                    else -> {
                        logger.e(TAG, e.stackTraceToString())
                        logger.sendIssue(TAG, e.stackTraceToString())
                    }
                }
                // Runs after whichever branch matched, so each failure is also logged as a
                // warning.
                logger.w(TAG, "Error obtaining branding ${e.stackTraceToString()}")
            }
        }
    }

    companion object {
        private const val TAG = "BSHBaseDefaultPresenter"
    }
}
