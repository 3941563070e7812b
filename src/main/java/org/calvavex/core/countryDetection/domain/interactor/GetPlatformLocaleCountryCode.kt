/*
 * Reads the country of the configuration's locale and returns it as an uppercase two-letter code,
 * throwing DataNotFoundException when the country is not usable.
 */
package org.calvavex.core.countryDetection.domain.interactor

import android.content.Context
import android.text.TextUtils

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.error.DataNotFoundException

import java.util.Locale

import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.platform.PlatformData

class GetPlatformLocaleCountryCode(
    platformData: PlatformData,
    @Suppress("UNUSED_PARAMETER") logger: Logger,
) {

    private val context: Context = (platformData as AndroidPlatformData).context

    operator fun invoke(): String {
        val country: String? = context.resources.configuration.locale.let { locale ->
            if (!TextUtils.isDigitsOnly(locale.country) && locale.country?.length == 2) {
                locale.country
            } else {
                null
            }
        }

        if (country == null) throw DataNotFoundException()
        // Locale.ROOT keeps the uppercasing independent of the device language.
        return country.uppercase(Locale.ROOT)
    }
}
