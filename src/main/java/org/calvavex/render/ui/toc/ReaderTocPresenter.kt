/*
 * Contract between the table-of-contents presenter and its view: presenter receives load and retry
 * events, view renders the states.
 */
package org.calvavex.render.ui.toc

import org.calvavex.reader.domain.model.Resource

interface ReaderTocPresenter {

    fun onViewLoaded()

    fun onEventRetry()

    interface View {
        fun onDisplayTocEntries(entries: List<Resource>)

        fun onDisplayLoading()

        fun onDisplayError(error: Throwable)
    }
}
