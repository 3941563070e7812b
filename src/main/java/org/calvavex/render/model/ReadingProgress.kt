package org.calvavex.render.model

/**
 * Position inside the current resource; percentage is the fraction read, e.g. page 3 of 10 gives 0.3.
 */
data class ReadingProgress(val currentPage: Int, val pageCount: Int) {
    val percentage: Float get() = currentPage / pageCount.toFloat()
}
