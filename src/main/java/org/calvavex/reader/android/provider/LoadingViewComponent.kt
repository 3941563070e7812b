/*
 * Declares read access to an optional book loading view, and a companion setter that stores it in
 * the single LoadingViewModule instance.
 */
package org.calvavex.reader.android.provider

import org.calvavex.reader.android.view.BaseReaderLoadingView

interface LoadingViewComponent {

    val bookLoadingView: BaseReaderLoadingView?

    companion object {

        fun create(bookLoadingView: BaseReaderLoadingView?) {
            LoadingViewModule.bookLoadingView = bookLoadingView
        }
    }
}
