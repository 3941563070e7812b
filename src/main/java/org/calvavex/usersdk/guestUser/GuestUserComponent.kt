/*
 * Exposes factories for the guest registration process and guest merge interactors;
 * GuestUserDefaultModule is the shown implementation.
 */
package org.calvavex.usersdk.guestUser

import org.calvavex.usersdk.guestUser.domain.interactor.MergeGuestUserInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.RegisterGuestUserProcessInteractor

interface GuestUserComponent {
    fun registerGuestUserProcessInteractor(): RegisterGuestUserProcessInteractor
    fun mergeGuestUserInteractor(): MergeGuestUserInteractor

}
