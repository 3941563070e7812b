/*
 * Converts a fractional download progress to a rounded whole percentage, e.g. 0.456 becomes 46.
 */
package org.calvavex.bsh.shared.screens.bookDetail

import kotlin.math.roundToInt

internal fun BookDetailDefaultPresenter.reportDownloadProgress(progress: Float) {
    val progressAsPercentage = (progress * 100).roundToInt()

    view.get()?.onDisplayBookDownloadPercentageProgress(progressAsPercentage = progressAsPercentage)
}
