/*
 * Contract for obtaining a GetIpLocationInteractor; IpLocationDefaultModule implements it.
 */
package org.calvavex.core.ipLocation

import org.calvavex.core.ipLocation.domain.interactor.GetIpLocationInteractor

public interface IpLocationComponent {
    public fun getIpLocationInteractor(): GetIpLocationInteractor
}
