/*
 * Exposes two factories: one for the interactor that reads a latitude/longitude location, and one
 * for the interactor that updates it.
 */
package org.calvavex.core.geolocation

import org.calvavex.core.geolocation.domain.interactor.GetLatLongLocationInteractor
import org.calvavex.core.geolocation.domain.interactor.UpdateLatLongLocationInteractor

interface GeolocationComponent {

    fun getLatLongLocationInteractor(): GetLatLongLocationInteractor

    fun updateLatLongLocationInteractor(): UpdateLatLongLocationInteractor
}
