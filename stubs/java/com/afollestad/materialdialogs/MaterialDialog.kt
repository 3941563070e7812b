// Stand-in for material-dialogs' 0.9 builder API (com.afollestad.material-dialogs:core 0.9.x is
// built on the old support library, and the served 3.x has another API): an AlertDialog with a
// title, a message, up to two buttons and an optional progress bar.
package com.afollestad.materialdialogs

import android.content.Context
import android.content.DialogInterface
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

enum class DialogAction { POSITIVE, NEGATIVE }

/**
 * Unlike material-dialogs' MaterialDialog, which is itself a Dialog, this class only wraps an
 * AlertDialog built once at construction. It can't be passed where a Dialog is expected, and it
 * offers no Dialog methods beyond show, dismiss and setProgress.
 */
class MaterialDialog private constructor(private val builder: Builder) {

    fun interface SingleButtonCallback {
        fun onClick(dialog: MaterialDialog, which: DialogAction)
    }

    private val progressBar: ProgressBar? = builder.progress?.let { (indeterminate, max) ->
        ProgressBar(builder.context, null, android.R.attr.progressBarStyleHorizontal).apply {
            isIndeterminate = indeterminate
            this.max = max
        }
    }

    private val dialog: AlertDialog = AlertDialog.Builder(builder.context).apply {
        builder.title?.let { setTitle(it) }
        if (progressBar == null) {
            builder.content?.let { setMessage(it) }
        } else {
            setView(LinearLayout(builder.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(48, 24, 48, 24)
                builder.content?.let { addView(TextView(builder.context).apply { text = it }) }
                addView(progressBar)
            })
        }
        builder.positiveText?.let { setPositiveButton(it) { _, _ -> builder.onPositive?.onClick(this@MaterialDialog, DialogAction.POSITIVE) } }
        builder.negativeText?.let { setNegativeButton(it) { _, _ -> builder.onNegative?.onClick(this@MaterialDialog, DialogAction.NEGATIVE) } }
        setCancelable(builder.cancelable)
    }.create()

    fun show() {
        dialog.show()
        val focused = if (builder.negativeFocus) DialogInterface.BUTTON_NEGATIVE else if (builder.positiveFocus) DialogInterface.BUTTON_POSITIVE else null
        focused?.let { dialog.getButton(it)?.requestFocus() }
    }

    fun dismiss() = dialog.dismiss()

    fun setProgress(progress: Int) {
        progressBar?.progress = progress
    }

    class Builder(internal val context: Context) {
        internal var title: CharSequence? = null
        internal var content: CharSequence? = null
        internal var positiveText: CharSequence? = null
        internal var negativeText: CharSequence? = null
        internal var onPositive: SingleButtonCallback? = null
        internal var onNegative: SingleButtonCallback? = null
        internal var positiveFocus = false
        internal var negativeFocus = false
        internal var cancelable = true
        internal var progress: Pair<Boolean, Int>? = null

        fun title(@StringRes title: Int) = apply { this.title = context.getText(title) }
        fun content(@StringRes content: Int) = apply { this.content = context.getText(content) }
        fun content(content: CharSequence) = apply { this.content = content }
        fun positiveText(@StringRes text: Int) = apply { positiveText = context.getText(text) }
        fun negativeText(@StringRes text: Int) = apply { negativeText = context.getText(text) }
        fun onPositive(callback: SingleButtonCallback) = apply { onPositive = callback }
        fun onNegative(callback: SingleButtonCallback) = apply { onNegative = callback }
        fun positiveFocus(focus: Boolean) = apply { positiveFocus = focus }
        fun negativeFocus(focus: Boolean) = apply { negativeFocus = focus }
        fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        /** A progress bar under the content; showMinMax is not shown. */
        @Suppress("UNUSED_PARAMETER")
        fun progress(indeterminate: Boolean, max: Int, showMinMax: Boolean = false) = apply { progress = indeterminate to max }

        fun build() = MaterialDialog(this)
    }
}
