/*
 * Each layout pass compares the view's size with the last recorded size, and the first pass only
 * records it. A change cancels any pending task and schedules a new one on a Timer thread, which
 * posts the callback to the main looper. A burst of resizes therefore gives one call 500 ms after
 * the last change. onDestroy detaches the listener, stops the timer and drops the view and
 * callback.
 */
package org.calvavex.reader.android.helper

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import java.util.Timer
import java.util.TimerTask

/**
 * This is a class that listens to container size changes. We offer a timer that debounces the callback invocation.
 */
class ViewResizeListener(view: View, onScreenResized: () -> Unit) {

    inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {

            view?.let { container ->
                if (width != 0 && height != 0) {
                    if (
                        width != container.width || height != container.height
                    ) {
                        // Size changed
                        scheduledTask?.cancel()
                        val task = object : TimerTask() {
                            override fun run() {
                                val handler = Handler(Looper.getMainLooper())
                                // onScreenResized is read when the post runs, so once onDestroy
                                // has nulled it, nothing is called.
                                handler.post { onScreenResized?.invoke() }
                            }
                        }
                        scheduledTask = task
                        timer.schedule(task, 500)
                    }
                }

                width = container.width
                height = container.height
            }
        }
    }

    private val globalLayoutListener by lazy { GlobalLayoutListener() }
    private var view: View? = view
    private var width = 0
    private var height = 0

    private var scheduledTask: TimerTask? = null
    private val timer by lazy { Timer() }

    var onScreenResized: (() -> Unit)? = onScreenResized

    init {
        view?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun onDestroy() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        timer.cancel()
        view = null
        onScreenResized = null
    }

}
