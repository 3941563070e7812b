package org.calvavex.reader.android.ui

import android.content.Intent
import android.net.Uri
import android.view.View

import org.calvavex.reader.android.helper.isExecutingOnChromebook
import org.calvavex.reader.domain.model.Resource
import org.calvavex.render.analytics.model.TextAnalytics
import org.calvavex.render.model.ReadingProgress

/**
 *   ePubView callback... deals with page events
 */
class ReaderEPubCallback(private val activity: ReaderActivity) : EPubView.Callback {

    /**
     * Analytics reach the presenter through the getTextAnalytics callback, not inline with the
     * page-change event.
     */
    override fun onPageChanged(resource: Resource, progress: ReadingProgress) {
        activity.logger.d(TAG, "onPageChanged " + " " + resource.id)

        activity.readerEventsListener?.onPageChanged(resource, progress)

        activity.presenter.onEventPageChanged(resource, progress)

        activity.binding.navigationView.setProgress(progress.currentPage, progress.pageCount)
        activity.ePubView.getTextAnalytics { pageTextLength, resourceTextLength, screenWordCount, screenFirstSentence, screenLastSentence, screenTextIndexInChapter ->
            val textAnalytics = TextAnalytics(pageTextLength, resourceTextLength, screenWordCount, screenFirstSentence, screenLastSentence, screenTextIndexInChapter)
            activity.presenter.onAnalyticsEventReadBook(resource, progress, textAnalytics)
        }

        // Each page turn returns to full screen unless the navigation view must stay visible.
        if (!activity.maintainNavigationViewVisible) {
            activity.setFullScreen(activity.fullScreenHelper)
        }

        // Runs after setFullScreen, so exitFullScreenOnPageLoad wins over it.
        if (activity.exitFullScreenOnPageLoad) activity.fullScreenHelper.exitFullScreen()
    }

    override fun onResourceLoaded(resource: Resource) {
        activity.logger.d(TAG, "onResourceLoaded " + resource.id)

        activity.readerEventsListener?.onResourceLoaded(resource)

        activity.presenter.onEventResourceLoaded(resource)

        activity.binding.navigationView.setChapterTitle(resource.title)
    }

    override fun onNavigateBack() {
        activity.readerEventsListener?.onNavigateBack()
    }

    override fun onNavigateNext() {
        activity.readerEventsListener?.onNavigateNext()
    }

    override fun onImageClick(url: String) {
        activity.presenter.onEventImageClick(url)
    }

    /**
     * A tap first closes an open definition. Full screen toggles only when no definition is
     * showing.
     */
    override fun onTouchUp() {
        if (activity.binding.wordDefinitionView.visibility == View.VISIBLE) {
            activity.onHideDefinitionView()
        } else {
            activity.toggleFullScreen(activity.fullScreenHelper)
        }
    }

    override fun onBookFinished() {
        activity.readerEventsListener?.onBookFinished()

        // Progress is cleared and TTS is stopped whether or not a finish intent exists.
        activity.ePubView.clearBookProgress()

        val intent = activity.bookFinishedIntent

        if (intent != null) {
            // Request code 1001 marks the result that comes back from the book-finished screen.
            activity.startActivityForResult(intent, 1001)
        } else {
            activity.finish()
        }

        activity.ttsReader.stop()
    }

    override fun onWordSelected(word: String) {
        // A selected word starts a definition lookup only on Chromebook.
        if (activity.isExecutingOnChromebook()) {
            activity.presenter.onEventSearchWordDefinition(word)
        }
    }

    override fun onExternalLinkClick(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(url)
        // NEW_TASK opens the link in its own task, apart from the reader's back stack.
        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(browserIntent)
    }

    companion object {
        private const val TAG = "ReaderActivity"
    }
}
