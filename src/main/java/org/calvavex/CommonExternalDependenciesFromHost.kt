/*
 * Interactors the host must supply; the default module passes both to the image network data
 * source.
 */
package org.calvavex

import org.calvavex.image.GetCountryCodeFromHostInteractor
import org.calvavex.image.GetRequiredHeadersFromHostInteractor

interface CommonExternalDependenciesFromHost {

    val requiredHeadersFromHostInteractor: GetRequiredHeadersFromHostInteractor

    val countryCodeInteractor: GetCountryCodeFromHostInteractor
}
