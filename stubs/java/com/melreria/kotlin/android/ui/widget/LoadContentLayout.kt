// Stand-in for the architecture library that the app imports as com.melreria.kotlin: a layout that
// shows its children (the content), a progress spinner or an error with a retry button.
package com.melreria.kotlin.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes

class LoadContentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val progress = ProgressBar(context)
    private val errorMessage = TextView(context).apply { gravity = Gravity.CENTER }
    private val retryButton = Button(context)
    private val error = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(errorMessage)
        addView(retryButton)
    }
    private val stateViews = listOf(progress, error)

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(error, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        showContent(true)
    }

    fun showLoading() = show(progress)

    /** The content, in place of the spinner or the error; the flag says whether it fades in. */
    fun showContent(showContent: Boolean) {
        show(null)
        if (showContent) (0 until childCount).map(::getChildAt).filter { it !in stateViews }.forEach {
            it.alpha = 0f
            it.animate().alpha(1f)
        }
    }

    fun showError(message: String, @StringRes retryMessage: Int, listener: () -> Unit) {
        errorMessage.text = message
        retryButton.setText(retryMessage)
        retryButton.setOnClickListener { listener() }
        show(error)
    }

    private fun show(state: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = when {
                child === state -> View.VISIBLE
                child in stateViews -> View.GONE
                state == null -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
