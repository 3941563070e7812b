/*
 * Reads the installed app's version code and name from the Android package manager for the app's
 * own package, on every call.
 */
package org.calvavex.bsh.shared.features.appVersion.domain.interactor

import android.content.Context
import android.os.Build
import org.calvavex.bsh.shared.features.appVersion.domain.model.AppVersion
import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.platform.PlatformData

class GetAppVersionInteractor(platformData: PlatformData) {
    /**
     * Throws ClassCastException unless the platform data is the Android variant.
     */
    private val context = (platformData as AndroidPlatformData).context

    operator fun invoke(): AppVersion {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists from API 28 (P); older devices widen the int versionCode to Long.
        return AppVersion(
            code = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()),
            name = packageInfo.versionName
        )
    }
}
