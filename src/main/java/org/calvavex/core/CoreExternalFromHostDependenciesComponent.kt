/*
 * Declares what the host must supply to the core: an interactor giving the host's selected
 * language.
 */
package org.calvavex.core

import org.calvavex.core.external.GetSelectedLanguageFromHostInteractor

interface CoreExternalFromHostDependenciesComponent {

    val selectedLanguageFromHostInteractor: GetSelectedLanguageFromHostInteractor
}
