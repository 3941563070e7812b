/*
 * Device type checks: a Chromebook is detected by either ARC system feature or by a Build.DEVICE
 * matching the cheets pattern (a null device counts as no match), and a TV is read from a boolean
 * resource.
 */
package org.calvavex.reader.android.helper

import android.content.Context
import android.os.Build
import org.calvavex.reader.android.R

fun Context.isExecutingOnChromebook(): Boolean {
    return this.packageManager.hasSystemFeature("org.chromium.arc.device_management") || this.packageManager.hasSystemFeature("org.chromium.arc") || Build.DEVICE?.matches(Regex(".+_cheets|cheets_.+")) ?: false
}

fun Context.isExecutingOnTV(): Boolean {
    return this.resources.getBoolean(R.bool.isTelevision)
}
