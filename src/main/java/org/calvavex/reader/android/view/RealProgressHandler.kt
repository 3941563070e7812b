/*
 * Maps reader pages to a SeekBar shifted by a fixed offset, so a page is the raw position minus
 * offset and total is the raw max minus offset.
 */
package org.calvavex.reader.android.view

import android.widget.SeekBar

/*
 * |----|-----|-----------|----------------------------|
 *      ^     ^           ^
 *      |     |           |- max
 *      |     |- progress
 *      |- offset
 */

internal class RealProgressHandler(private val seekBar: SeekBar, private val offset: Int) {

    val total: Int
        get() = seekBar.max - offset

    val progress: Int
        get() = seekBar.progress - offset

    fun setProgress(progress: Int, total: Int) {
        seekBar.progress = 0
        // Max is raised before progress is set so the new position is not clamped to an older,
        // smaller max.
        seekBar.max = offset + total
        seekBar.progress = progress + offset
        seekBar.max = total + offset
    }
}
