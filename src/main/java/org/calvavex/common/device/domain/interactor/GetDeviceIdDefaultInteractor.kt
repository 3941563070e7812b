/*
 * Reads the Android secure ANDROID_ID setting through the context's content resolver, logs it and
 * returns it as the device id.
 */
package org.calvavex.common.device.domain.interactor

import android.provider.Settings
import com.melreria.kotlin.common.logger.Logger
import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.platform.PlatformData

class GetDeviceIdDefaultInteractor(private val platformData: PlatformData,
                                   private val logger: Logger) : GetDeviceIdInteractor {

    private val TAG = "GetDeviceIdInteractor"

    override fun invoke(): String {
        // Requires an AndroidPlatformData; any other PlatformData type fails the cast.
        val deviceId = Settings.Secure.getString((platformData as AndroidPlatformData).context.contentResolver, Settings.Secure.ANDROID_ID)
        logger.d(TAG, "ANDROID DeviceId is $deviceId")
        return deviceId
    }
}
