/*
 * Contract through which the core SDK obtains the interactor that gives the selected language for
 * analytics.
 */
package org.calvavex.bsh.shared.features.external

import org.calvavex.bsh.shared.features.external.user.domain.GetSelectedLanguageForAnalyticsInteractor

interface CoreSdkExternalComponent {
    val getSelectedLanguageForAnalyticsInteractor: GetSelectedLanguageForAnalyticsInteractor
}
