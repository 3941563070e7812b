package org.calvavex.readtokids.application.ui.helper

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import org.calvavex.readtokids.R

/**
 * Locks phones to portrait and leaves the orientation unlocked on tablets and TVs.
 */
fun Activity.requestOrientation() {
    // These flags come from resource qualifiers; any single match leaves rotation free, and only
    // devices matching none are locked to portrait.
    requestedOrientation = when (
        resources.getBoolean(R.bool.is7inchTablet) || resources.getBoolean(
            R.bool.is9inchTablet
        ) || resources.getBoolean(R.bool.isTelevision)
    ) {
        true -> SCREEN_ORIENTATION_UNSPECIFIED
        else -> SCREEN_ORIENTATION_PORTRAIT
    }
}
