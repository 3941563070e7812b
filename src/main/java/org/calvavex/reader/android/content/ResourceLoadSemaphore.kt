package org.calvavex.reader.android.content

import kotlin.properties.Delegates

// Runs the pending action once no DOM operations are pending and the layout direction is no longer awaited.
class ResourceLoadSemaphore {

    /**
     * The observers run on every assignment, but only a change away from waiting, or down from a
     * positive count, triggers a check.
     */
    var isWaitingLayoutDirection by Delegates.observable(true) { _, old, _ ->
        if (old) {
            executeIfReady()
        }
    }
    var pendingDOMOperations by Delegates.observable(0) { _, old, _ ->
        if (old > 0) {
            executeIfReady()
        }
    }

    private var onReady: (() -> Unit)? = null

    internal fun executeIfReady() {
        if (pendingDOMOperations == 0 && !isWaitingLayoutDirection) {
            onReady?.invoke()
            // Cleared after running, so each action runs at most once.
            onReady = null
        }
    }

    /**
     * Only one action is held. A new call replaces an earlier one that has not run yet.
     */
    fun executeWhenReady(onReady: () -> Unit) {
        this.onReady = onReady
        executeIfReady()
    }
}
