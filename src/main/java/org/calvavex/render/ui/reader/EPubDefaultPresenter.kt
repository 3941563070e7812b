/*
 * Presenter for an EPUB reader view: it turns view events into calls to resource and progress
 * interactors, runs them on coroutines on the main dispatcher, and reports the results back
 * through a weakly held view. Setting currentResource clears and then prefetches the previous and
 * next resources in the background. The navigation handlers use a prefetched neighbour when one is
 * present and otherwise fetch it on demand. Each neighbour pair holds either the fetched resource
 * or the error from fetching it, and a ResourceNotFoundException there marks the start or end of
 * the book. Failures go through logError, which picks debug logging or issue reporting by
 * exception type.
 */
package org.calvavex.render.ui.reader

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.calvavex.reader.domain.error.ResourceNotFoundException
import org.calvavex.reader.domain.interactors.progress.DeleteBookProgressInteractor
import org.calvavex.reader.domain.interactors.progress.GetBookProgressInteractor
import org.calvavex.reader.domain.interactors.progress.SetBookProgressInteractor
import org.calvavex.reader.domain.interactors.resources.GetInitialResourceInteractor
import org.calvavex.reader.domain.interactors.resources.GetNextResourceInteractor
import org.calvavex.reader.domain.interactors.resources.GetPreviousResourceInteractor
import org.calvavex.reader.domain.interactors.resources.GetResourceInteractor
import org.calvavex.reader.domain.model.Resource

/**
 * The view is held in a WeakReference, so every view call goes through view.get()?. and is
 * silently skipped once the view has been collected.
 */
internal class EPubDefaultPresenter constructor(
        private val view: WeakReference<EPubPresenter.View>,
        private val getInitialResourceInteractor: GetInitialResourceInteractor,
        private val getBookProgressInteractor: GetBookProgressInteractor,
        private val getNextResourceInteractor: GetNextResourceInteractor,
        private val getPreviousResourceInteractor: GetPreviousResourceInteractor,
        private val getResourceInteractor: GetResourceInteractor,
        private val setBookProgressInteractor: SetBookProgressInteractor,
        private val deleteBookProgressInteractor: DeleteBookProgressInteractor,
        private val logger: Logger
) : EPubPresenter, CoroutineScope {

    /**
     * Every coroutine started by launch is a child of this job and runs on Dispatchers.Main, so
     * the state changes made inside coroutines happen on the main thread.
     */
    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Both pairs are first assigned by the currentResource setter, so onEventHasNextResource,
     * onEventHasPreviousResource and the navigation handlers need a resource to have been set
     * once, or the lateinit read throws.
     */
    private lateinit var nextResource: Pair<Resource?, Throwable?>
    private lateinit var previousResource: Pair<Resource?, Throwable?>
    /**
     * 0 means the start of the resource and 1 its end; going back to a previous resource uses 1 so
     * reading continues from its end.
     */
    var currentProgress: Float = 0f
    /**
     * When false, onEventReadingProgressChanged does not save progress.
     */
    private var persistProgress: Boolean = true

    override var currentResource: Resource? = null
        set(value) {
            // Both pairs are cleared before the new value is stored, so neighbours of the old
            // resource are never used for the new one, even when the new value is null.
            previousResource = Pair(null, null)
            nextResource = Pair(null, null)
            field = value

            // With a null value nothing is prefetched and both pairs stay empty, so both
            // has-neighbour checks return true.
            value?.let {
                // Prefetch the neighbours of the new resource, ignoring results that arrive after it changed
                launch {
                    try {
                        // Previous and next are fetched one after the other in the same coroutine,
                        // so the next prefetch waits until the previous one finishes or fails.
                        val resource = getPreviousResourceInteractor.invoke(it)

                        // Results are stored only if the resource has not changed meanwhile: if A
                        // is current and the user moves to C before A's neighbour arrives,
                        // currentResource equals C and the result is dropped.
                        if (currentResource == value) {
                            previousResource = previousResource.copy(first = resource)
                        }
                    } catch (error: Exception) {
                        if (currentResource == value) {
                            previousResource = previousResource.copy(second = error)
                        }
                    }

                    try {
                        val resource = getNextResourceInteractor.invoke(value)

                        if (currentResource == value) {
                            nextResource = nextResource.copy(first = resource)
                        }

                    } catch (error: Exception) {
                        if (currentResource == value) {
                            nextResource = nextResource.copy(second = error)
                        }
                    }
                }
            }
        }

    companion object

    // Unsupported operations, unsupported queries and serialization failures are reported as issues,
    // other Harmony errors are only logged for debugging
    private fun logError(error: Throwable) {
        // The first branch is tested before HarmonyException, so these three types are reported as
        // issues even when they are HarmonyException subclasses.
        when (error) {
            is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                logger.e("EPubView", error.stackTraceToString())
                logger.sendIssue("EPubView", error.stackTraceToString())
            }

            is HarmonyException -> logger.d("EPubView", error.stackTraceToString())

            else -> {
                logger.e("EPubView", error.stackTraceToString())
                logger.sendIssue("EPubView", error.stackTraceToString())
            }
        }
    }

    override fun onEventClearBookProgress() {
        launch {
            runCatching { deleteBookProgressInteractor.invoke() }
                    .onFailure { error -> logError(error) }
        }
    }

    override fun onEventHasNextResource(): Boolean {
        // Only a prefetch failure with ResourceNotFoundException means there is no next resource;
        // a pending prefetch or any other error returns true, so navigation is attempted and
        // fetches again. The query also tells the view that the book is finished.
        return when (nextResource.second) {
            is ResourceNotFoundException -> {
                view.get()?.onNotifyBookFinished()
                false
            }

            else -> true
        }
    }

    override fun onEventHasPreviousResource(): Boolean {
        return when (previousResource.second) {
            is ResourceNotFoundException -> false
            else -> true
        }
    }

    override fun onEventInternalLinkClick(url: String) {
        logger.i("EPubView", "Internal link click: $url")
        view.get()?.onDisplayLoading()
        launch {
            // Assigning currentResource starts the neighbour prefetch, and progress 0 opens the
            // link target at its start.
            runCatching { getResourceInteractor.invoke(url) }.fold(onSuccess = { resource ->
                currentResource = resource
                currentProgress = 0.0f
                view.get()?.onNotifyGoToResource(resource, currentProgress)
            }, onFailure = { error ->
                logError(error)
                logger.d("EPubView", "Internal link click error:\n${error.stackTraceToString()}")
                view.get()?.onDisplayError(error)
            })
        }
    }

    override fun onEventNavigateToNextResource() {
        logger.i("EPubView", "Navigate to next resource")
        view.get()?.onDisplayLoading()
        // A prefetched neighbour is shown at once; otherwise it is fetched, with the loading state
        // already displayed.
        when (nextResource.first) {
            null -> launch {
                // checkNotNull sits inside runCatching, so a missing current resource becomes a
                // failure that is logged and shown, not an uncaught exception.
                val resource = runCatching { getNextResourceInteractor.invoke(checkNotNull(currentResource)) }
                        .onFailure { error ->
                            logError(error)
                            logger.d("EPubView", "Navigate to next resource error:\n${error.stackTraceToString()}")

                            // Running past the last resource is not an error: loading is hidden
                            // and the view is told the book is finished.
                            if (error is ResourceNotFoundException) {
                                logger.d("EPubView", "Previous error means that book is finished")
                                view.get()?.onHideLoading()
                                view.get()?.onNotifyBookFinished()
                            } else {
                                view.get()?.onDisplayError(error)
                            }
                        }

                if (resource.isSuccess) {
                    // Going through the setter clears and then prefetches the neighbours of the
                    // new resource.
                    this@EPubDefaultPresenter.currentResource = resource.getOrNull()
                    currentProgress = 0.0f
                    view.get()?.onNotifyGoToNextResource(checkNotNull(currentResource), currentProgress)
                }
            }

            else -> {
                currentResource = nextResource.first
                currentProgress = 0.0f
                view.get()?.onNotifyGoToNextResource(checkNotNull(currentResource), currentProgress)
            }
        }
    }

    override fun onEventNavigateToPreviousResource() {
        logger.i("EPubView", "Navigate to previous resource")

        view.get()?.onDisplayLoading()

        // Mirrors next-resource navigation, except that a missing previous resource sends no
        // notification.
        when (previousResource.first) {
            null -> launch {
                val resource = runCatching { getPreviousResourceInteractor.invoke(checkNotNull(currentResource)) }

                resource.onFailure { error ->
                    logError(error)
                    logger.d("EPubView", "Navigate to previous resource error:\n${error.stackTraceToString()}")

                    if (error is ResourceNotFoundException) {
                        // At the first resource only the loading state is hidden and the view
                        // stays where it is.
                        logger.d("EPubView", "Previous error means that book is at the start")
                        view.get()?.onHideLoading()
                    } else {
                        view.get()?.onDisplayError(error)
                    }
                }

                if (resource.isSuccess) {
                    currentResource = resource.getOrNull()
                    // Progress 1 places the reader at the end of the previous resource, continuing
                    // backward reading.
                    currentProgress = 1.0f
                    view.get()?.onNotifyGoToPreviousResource(checkNotNull(currentResource), currentProgress)
                }
            }

            else -> {
                currentResource = previousResource.first
                currentProgress = 1.0f

                view.get()?.onNotifyGoToPreviousResource(checkNotNull(currentResource), currentProgress)
            }
        }
    }

    override fun onEventOpenBook() {
        logger.i("EPubView", "Getting initial resource")
        view.get()?.onDisplayLoading()

        launch {
            // Stored progress restores both the resource and the position inside it; any failure
            // is shown to the view as an error.
            runCatching { getBookProgressInteractor.invoke() }
                    .fold(onSuccess = { progress ->
                        currentResource = progress.resource
                        currentProgress = progress.progress
                        view.get()?.onNotifyGoToResource(checkNotNull(currentResource), progress.progress)
                    }, onFailure = { error ->
                        logError(error)
                        logger.d("EPubView", "Getting initial resource error:\n${error.stackTraceToString()}")
                        view.get()?.onDisplayError(error)
                    })
        }
    }

    override fun onEventReadingProgressChanged(progress: Float) {
        if (persistProgress) {
            launch {
                // Failures, including a missing current resource, are only logged; the view is not
                // told.
                runCatching { setBookProgressInteractor.invoke(checkNotNull(currentResource).href, progress) }
                        .onFailure { error -> logError(error) }
            }
        }
    }

    override fun onEventResetBook() {
        logger.i("EPubView", "Resetting book")
        view.get()?.onDisplayLoading()

        launch {
            // Reset always reopens the initial resource at progress 0.
            val resource = runCatching { getInitialResourceInteractor.invoke() }

            resource.fold(onSuccess = {
                currentResource = it
                currentProgress = 0.0f
                view.get()?.onNotifyGoToResource(checkNotNull(currentResource), currentProgress)
            }, onFailure = { error ->
                logError(error)
                logger.d("EPubView", "Resetting book error:\n${error.stackTraceToString()}")
                view.get()?.onDisplayError(error)
            })
        }
    }

    override fun onEventRetry() {
        // Retry shows the current resource again at its last known progress without fetching it;
        // with nothing loaded it repeats the whole open-book flow.
        if (currentResource != null) {
            view.get()?.onDisplayLoading()
            view.get()?.onNotifyGoToResource(checkNotNull(currentResource), currentProgress)
        } else {
            onEventOpenBook()
        }
    }

    override fun onEventSetResource(resource: Resource, currentProgress: Float) {
        logger.i("EPubView", "Set resource ${resource.href} with progress $currentProgress")

        view.get()?.onDisplayLoading()
        // The parameter shadows the property, hence this.; assigning currentResource also starts
        // the neighbour prefetch.
        this.currentResource = resource
        this.currentProgress = currentProgress
        view.get()?.onNotifyGoToResource(resource, currentProgress)
    }
}
