// Stand-in for LocaleChanger's ActivityRecreationHelper (com.franmontiel; no registry serves it).
package com.franmontiel.localechanger.utils

import android.app.Activity
import android.content.Intent

object ActivityRecreationHelper {
    /** Recreates the activity; animated, it restarts with a cross-fade instead of the instant recreate(). */
    fun recreate(activity: Activity?, animate: Boolean) {
        activity ?: return
        if (animate) {
            activity.startActivity(Intent(activity, activity::class.java).putExtras(activity.intent))
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            activity.finish()
        } else {
            activity.recreate()
        }
    }
}
