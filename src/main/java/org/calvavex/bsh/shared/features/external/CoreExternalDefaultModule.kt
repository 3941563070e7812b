/*
 * Builds the interactor that gives the selected language for analytics, joining the language ISO
 * mapper with the app's configured-locale interactor.
 */
package org.calvavex.bsh.shared.features.external

import org.calvavex.bsh.shared.features.appLanguages.AppLanguageComponent
import org.calvavex.bsh.shared.features.external.user.domain.GetSelectedLanguageForAnalyticsInteractor
import org.calvavex.common.iso.mapper.LangIsoMapper

class CoreExternalDefaultModule(
    langIsoMapper: LangIsoMapper,
    appLanguageComponent: AppLanguageComponent,
) : CoreSdkExternalComponent {

    /**
     * This is created eagerly when the module is constructed. The constructor parameters are not
     * kept as fields, so this is their only use.
     */
    override val getSelectedLanguageForAnalyticsInteractor: GetSelectedLanguageForAnalyticsInteractor =
        GetSelectedLanguageForAnalyticsInteractor(
            langIsoMapper = langIsoMapper,
            getAppConfiguredLocaleInteractor = appLanguageComponent.appConfiguredLocaleInteractor
        )
}
