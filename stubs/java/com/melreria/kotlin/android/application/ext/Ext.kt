// Stand-in for the architecture library that the app imports as com.melreria.kotlin: Android helpers.
package com.melreria.kotlin.android.application.ext

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager

/** dp to pixels, with the screen's density. */
fun Int.getPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

val Int.px: Int
    @JvmName("px") get() = getPx()

fun Activity.hideKeyboard() = hideKeyboard(currentFocus ?: View(this))

fun Activity.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
