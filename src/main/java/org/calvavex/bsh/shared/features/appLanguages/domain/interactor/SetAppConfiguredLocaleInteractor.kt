/*
 * Applies a chosen locale in two ordered steps. It first switches moko-resources string lookup to
 * the locale's language, then stores the locale through the put interactor under AppLocaleQuery
 * and returns that call's result.
 */
package org.calvavex.bsh.shared.features.appLanguages.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.domain.interactor.PutInteractor
import dev.icerock.moko.resources.desc.StringDesc
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.appLanguages.data.query.AppLocaleQuery
import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale

class SetAppConfiguredLocaleInteractor(
    private val coroutineContext: CoroutineContext,
    private val putInteractor: PutInteractor<Locale>,
    private val logger: Logger,
) {
    suspend operator fun invoke(locale: Locale): Locale = withContext(coroutineContext) {
        // Only the language code is passed here, so the country part of the locale does not affect
        // string lookup.
        StringDesc.localeType = StringDesc.LocaleType.Custom(locale.language)
        putInteractor(locale, AppLocaleQuery)
    }
}
