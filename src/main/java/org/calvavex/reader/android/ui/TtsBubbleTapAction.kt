/*
 * Dismisses the bubble as HideTtsBubbleAction does, then sends the same presenter event as a tap
 * on the TTS menu item.
 */
package org.calvavex.reader.android.ui

internal class TtsBubbleTapAction(private val activity: ReaderActivity) : () -> Unit {

    override fun invoke() {
        activity.showTTSBubble = false
        activity.ttsBubbleView.hide()
        activity.removeGlobalLayoutWorkaround()
        activity.presenter.onEventTTSClick()
    }
}
