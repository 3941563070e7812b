/*
 * Contract between an EPUB resource screen and its presenter. The screen reports navigation, link
 * clicks, progress changes and book open, reset or retry through the onEvent methods. The
 * presenter answers through View callbacks for loading, errors, moves to a chosen, previous or
 * next resource, and book completion. currentResource is the resource the presenter holds now, or
 * null.
 */
package org.calvavex.render.ui.reader

import org.calvavex.reader.domain.model.Resource

internal interface EPubPresenter {

    val currentResource: Resource?

    interface View {

        fun onDisplayLoading()
        fun onDisplayError(error: Throwable)
        fun onHideLoading()

        fun onNotifyGoToResource(resource: Resource, fromPercent: Float)
        fun onNotifyGoToPreviousResource(resource: Resource, fromPercent: Float)
        fun onNotifyGoToNextResource(resource: Resource, fromPercent: Float)
        fun onNotifyBookFinished()
    }

    fun onEventSetResource(resource: Resource, fromPercent: Float)
    fun onEventInternalLinkClick(url: String)
    fun onEventNavigateToPreviousResource()
    fun onEventNavigateToNextResource()
    fun onEventHasPreviousResource(): Boolean
    fun onEventHasNextResource(): Boolean
    fun onEventClearBookProgress()
    fun onEventReadingProgressChanged(progress: Float)

    fun onEventOpenBook()
    fun onEventResetBook()
    fun onEventRetry()
}
