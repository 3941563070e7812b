/*
 * Reads the device's configured locale list and converts each entry into the app's own Locale
 * model. It keeps only the language and country, in the order the system reports them.
 */
package org.calvavex.bsh.shared.features.appLanguages.domain.interactor

import androidx.core.os.ConfigurationCompat
import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale
import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.platform.PlatformData

class GetSystemLanguageInteractor(
    private val platformData: PlatformData
) {
    operator fun invoke(): List<Locale> {
        // This cast requires platformData to be an AndroidPlatformData. Any other PlatformData
        // throws ClassCastException.
        val config = (platformData as AndroidPlatformData).context.resources.configuration
        val systemLanguages = ConfigurationCompat.getLocales(config)
        val userLanguage = mutableListOf<Locale>()

        (0 until systemLanguages.size()).forEach { i ->
            systemLanguages[i]?.let { userLanguage.add(Locale(it.language, it.country)) }
        }

        return userLanguage.toList()
    }
}
