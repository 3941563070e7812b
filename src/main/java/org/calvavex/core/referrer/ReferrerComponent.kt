/*
 * Declares the factory methods that give callers the referrer read and presence-check interactors.
 */
package org.calvavex.core.referrer

import org.calvavex.core.referrer.domain.interactor.GetReferrerInteractor
import org.calvavex.core.referrer.domain.interactor.HasReferrerInteractor

interface ReferrerComponent {
    fun getReferrerInteractor(): GetReferrerInteractor
    fun hasReferrerInteractor(): HasReferrerInteractor
}
