/*
 * Declares factories for reading, checking, saving and deleting the stored guest-user token.
 */
package org.calvavex.usersdk.guestUser

import org.calvavex.usersdk.guestUser.domain.interactor.DeleteGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.GetGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.HasGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.SaveGuestUserTokenInteractor

interface GuestUserTokenComponent {
    fun getGuestUserTokenInteractor(): GetGuestUserTokenInteractor
    fun hasGuestUserTokenInteractor(): HasGuestUserTokenInteractor
    fun saveGuestUserTokenInteractor(): SaveGuestUserTokenInteractor
    fun deleteGuestUserTokenInteractor(): DeleteGuestUserTokenInteractor
    /**
     * Returns the same HasGuestUserTokenInteractor type as hasGuestUserTokenInteractor;
     * GuestUserTokenDefaultModule builds an identical object for both.
     */
    fun isGuestUserInteractor(): HasGuestUserTokenInteractor
}
