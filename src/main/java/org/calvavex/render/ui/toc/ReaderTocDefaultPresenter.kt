/*
 * Loads the table of contents on a coroutine and reports the loading state, the entries or the
 * error to a view that is held only weakly. Both onViewLoaded and onEventRetry run the same load,
 * so a retry repeats the full sequence. The coroutines run as children of one job and on the main
 * dispatcher. Failures are logged according to their type before the error reaches the view.
 */
package org.calvavex.render.ui.toc

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.calvavex.reader.domain.interactors.bookinfo.GetTableOfContentsInteractor

class ReaderTocDefaultPresenter(
        private val view: WeakReference<ReaderTocPresenter.View>,
        private val getTableOfContentsInteractor: GetTableOfContentsInteractor,
        private val logger: Logger
) : ReaderTocPresenter, CoroutineScope {

    /**
     * Parent of every load coroutine, because coroutineContext adds it to each launch from this
     * scope.
     */
    private val job = Job()

    /**
     * Shows loading first, then calls the interactor. An empty list is still delivered as a
     * success and only logs a warning. Each view.get() may return null once the view is collected,
     * and the call is then skipped.
     */
    private fun loadTOC() {
        view.get()?.onDisplayLoading()

        launch {
            runCatching { getTableOfContentsInteractor() }
                    .onSuccess {
                        if (it.isEmpty()) logger.w(LOGTAG, "Empty TOC")
                        view.get()?.onDisplayTocEntries(it)
                    }
                    .onFailure { error: Throwable ->
                        error.run {
                            // Branches are checked in order, so the three named types take the
                            // first branch even if they would also match HarmonyException. Only
                            // HarmonyException is logged at debug level without sending an issue.
                            when (this) {
                                is OperationNotSupportedException, is QueryNotSupportedException,
                                is DataSerializationException -> {
                                    logger.e(LOGTAG, stackTraceToString())
                                    logger.sendIssue(LOGTAG, stackTraceToString())
                                }
                                is HarmonyException -> {
                                    logger.d(LOGTAG, stackTraceToString())
                                }
                                else -> {
                                    logger.e(LOGTAG, stackTraceToString())
                                    logger.sendIssue(LOGTAG, stackTraceToString())
                                }
                            }

                            // These steps run for every failure type, so the view always gets
                            // onDisplayError.
                            printStackTrace()

                            logger.e(LOGTAG, "Get TOC error: $this")
                            view.get()?.onDisplayError(this)
                        }
                    }
        }
    }

    override fun onViewLoaded() {
        loadTOC()
    }

    /**
     * The getter builds the context on each access, so results and view calls run on the main
     * thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onEventRetry() {
        loadTOC()
    }

    companion object {
        private const val LOGTAG = "TOC View"
    }
}
