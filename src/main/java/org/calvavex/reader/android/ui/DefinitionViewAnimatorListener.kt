/*
 * Keeps the word definition view's visibility in step with its slide animation. It is made visible
 * when a slide in starts, so the slide can be seen, and removed from layout only when a slide out
 * ends.
 */
package org.calvavex.reader.android.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class DefinitionViewAnimatorListener(
    private val visible: Boolean,
    private val activity: ReaderActivity,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (visible) {
            activity.binding.wordDefinitionView.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!visible) {
            activity.binding.wordDefinitionView.visibility = View.GONE
        }
    }
}
