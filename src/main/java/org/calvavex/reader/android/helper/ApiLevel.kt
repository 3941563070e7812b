/*
 * Android release checks: only hasMarshmallow reads the running SDK level, and the other two
 * always return true.
 */
package org.calvavex.reader.android.helper

import android.os.Build

object ApiLevel {

    fun hasKitKat() = true

    fun hasLollipop() = true

    fun hasMarshmallow() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

}
