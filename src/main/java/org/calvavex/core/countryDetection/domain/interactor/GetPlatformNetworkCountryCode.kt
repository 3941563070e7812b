package org.calvavex.core.countryDetection.domain.interactor

import android.content.Context
import android.telephony.TelephonyManager

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.error.DataNotFoundException

import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.platform.PlatformData

class GetPlatformNetworkCountryCode(
    platformData: PlatformData,
    @Suppress("UNUSED_PARAMETER") logger: Logger,
) {

    private val context: Context = (platformData as AndroidPlatformData).context

    /**
     * The ISO country code of the mobile network the device is registered on, as the platform
     * gives it (lowercase). Without a network, or with an empty code, it throws
     * DataNotFoundException.
     */
    operator fun invoke(): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val country: String? = telephonyManager?.networkCountryIso

        if (country.isNullOrEmpty()) throw DataNotFoundException()
        return country
    }
}
