/*
 * Dismisses the read aloud bubble and clears showTTSBubble, so menu animations stop showing it
 * again.
 */
package org.calvavex.reader.android.ui

internal class HideTtsBubbleAction(private val activity: ReaderActivity) : () -> Unit {

    override fun invoke() {
        activity.showTTSBubble = false
        activity.ttsBubbleView.hide()
        activity.removeGlobalLayoutWorkaround()
    }
}
