/*
 * Satisfies CoreExternalComponent by reading the interactor property from the host dependencies
 * component on every call, so the core does not build its own.
 */
package org.calvavex.core.external

import org.calvavex.core.CoreExternalFromHostDependenciesComponent

internal class CoreExternalDefaultModule(private val coreExternalFromHost: CoreExternalFromHostDependenciesComponent) : CoreExternalComponent {
    override fun getSelectedLanguageFromHostInteractor(): GetSelectedLanguageFromHostInteractor {
        return coreExternalFromHost.selectedLanguageFromHostInteractor
    }
}
