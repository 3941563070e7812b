/*
 * Adapts the core country-code interactor to the synchronous country-code interface that the image
 * module expects.
 */
package org.calvavex.bsh.shared.external

import kotlinx.coroutines.runBlocking

import org.calvavex.core.countryDetection.domain.interactor.GetCountryCodeInteractor
import org.calvavex.image.GetCountryCodeFromHostInteractor

class GetCommonRequiredCountryCodeInteractor(val getCountryCodeInteractor: GetCountryCodeInteractor) : GetCountryCodeFromHostInteractor {

    /**
     * runBlocking blocks the calling thread until the wrapped call finishes, returning a plain
     * String.
     */
    override fun invoke(): String = runBlocking { getCountryCodeInteractor() }
}
