/*
 * Sets an app bar's top padding and keeps its start, end and bottom padding.
 */
package org.calvavex.reader.android.helper

import android.annotation.SuppressLint
import com.google.android.material.appbar.AppBarLayout
import com.melreria.kotlin.android.application.ext.getPx

fun AppBarLayout.addStatusBarPadding(topPadding: Int) {
    // A positive topPadding is used as is. Zero or negative falls back to the system status bar
    // height, or to 56.getPx() when that dimen lookup returns id 0.
    val finalTopPadding = if (topPadding <= 0) {
        val actionBarSize = 56.getPx()
        @SuppressLint("InternalInsetResource") val resourceIdStatusBarHeight: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceIdStatusBarHeight > 0) {
            resources.getDimensionPixelSize(resourceIdStatusBarHeight)
        } else {
            actionBarSize
        }
    } else {
        topPadding
    }
    setPaddingRelative(paddingStart, finalTopPadding, paddingEnd, paddingBottom)
}
