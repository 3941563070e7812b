/*
 * Process-wide singleton holding the loading view set through LoadingViewComponent.create; it
 * starts null.
 */
package org.calvavex.reader.android.provider

import org.calvavex.reader.android.view.BaseReaderLoadingView

internal object LoadingViewModule : LoadingViewComponent {

    override var bookLoadingView: BaseReaderLoadingView? = null
}
