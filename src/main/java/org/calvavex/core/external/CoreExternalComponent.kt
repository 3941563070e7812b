/*
 * Gives the core access to a language-selection interactor that comes from the host.
 */
package org.calvavex.core.external

interface CoreExternalComponent {
    fun getSelectedLanguageFromHostInteractor(): GetSelectedLanguageFromHostInteractor
}
