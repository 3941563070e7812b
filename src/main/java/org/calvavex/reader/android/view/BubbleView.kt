/*
 * A popup bubble with a title, a message and two buttons. The constructor fills in the texts,
 * wires the click callbacks and adds the bubble to the parent hidden. show places it centred under
 * an anchor view and fades it in. hide fades it out and then marks it GONE.
 */
package org.calvavex.reader.android.view

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.calvavex.reader.android.R
import org.calvavex.reader.android.databinding.BubbleViewBinding

class BubbleView(
    context: Context,
    title: String,
    text: String,
    negativeButtonText: String,
    onNegativeButtonClick: () -> Unit,
    positiveButtonText: String,
    onPositiveButtonClick: () -> Unit,
    parentView: ViewGroup
) : LinearLayout(context) {

    val binding: BubbleViewBinding

    init {
        binding = BubbleViewBinding.bind(View.inflate(context, R.layout.bubble_view, this))
        with (binding) {
            bubbleTitleTv.text = title
            bubbleMessageTv.text = text
            bubbleAcceptTv.text = positiveButtonText
            bubbleCancelTv.text = negativeButtonText
            bubbleAcceptTv.setOnClickListener { onPositiveButtonClick() }
            bubbleCancelTv.setOnClickListener { onNegativeButtonClick() }
        }
        visibility = View.GONE
        // The bubble attaches itself to parentView, so callers only keep the reference and call
        // show or hide.
        parentView.addView(this)
    }

    fun hide() {
        animate().alpha(0.0f).setDuration(300).setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                // The listener is removed so later animations on this view do not run this hide
                // logic again.
                animate().setListener(null)
            }

            override fun onAnimationCancel(animation: Animator) {
                visibility = View.GONE
                animate().setListener(null)
            }

            override fun onAnimationStart(animation: Animator) {}
        }).start()
    }

    fun show(view: View) {
        val rect = IntArray(2)
        view.getLocationInWindow(rect)
        // Measuring with UNSPECIFIED gives a measuredWidth before layout, which the centring below
        // needs.
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Example: an anchor at x=100 with width 40 and a bubble 200 wide gives 100 - 100 + 20 =
        // 20. Both halves use integer division.
        x = rect[0].toFloat() - (measuredWidth / 2) + (view.width / 2)
        y = rect[1].toFloat() + view.height
        alpha = 0f
        visibility = View.VISIBLE
        // Clearing the listener first stops a fade-out still running from hide() from setting the
        // view GONE when it ends or is cancelled.
        animate().setListener(null).alpha(1.0f).setDuration(300).start()
    }
}
