/*
 * Android implementation of PlatformData that always reports type ANDROID.
 */
package org.calvavex.common.platform

import android.content.Context

class AndroidPlatformData(appContext: Context) : PlatformData {

    /**
     * Keeps the application-level context, not the one passed in; !! throws if it is null.
     */
    val context: Context = appContext.applicationContext!!

    override val type: PlatformData.Type
        get() = PlatformData.Type.ANDROID
}
