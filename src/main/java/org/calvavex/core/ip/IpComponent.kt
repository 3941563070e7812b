/*
 * Declares the one entry point for getting the public IP interactor.
 */
package org.calvavex.core.ip

import org.calvavex.core.ip.domain.interactor.GetPublicIpInteractor

interface IpComponent {

  fun getPublicIpInteractor(): GetPublicIpInteractor
}
