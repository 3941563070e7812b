/*
 * Gives the host the app's configured language as a three-letter code by mapping the configured
 * locale's language to alpha-3 with LangIsoMapper.
 */
package org.calvavex.bsh.shared.features.external.user.domain

import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetAppConfiguredLocaleInteractor
import org.calvavex.common.iso.mapper.LangIsoMapper
import org.calvavex.core.external.GetSelectedLanguageFromHostInteractor

class GetSelectedLanguageForAnalyticsInteractor(
        private val langIsoMapper: LangIsoMapper,
        private val getAppConfiguredLocaleInteractor: GetAppConfiguredLocaleInteractor
) : GetSelectedLanguageFromHostInteractor {
    override suspend operator fun invoke(): String {
        val locale = getAppConfiguredLocaleInteractor()
        // A language the mapper returns null for comes back as an empty string rather than null.
        return langIsoMapper.getLanguageAlpha3(locale.language) ?: ""
    }
}
