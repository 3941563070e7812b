/*
 * Contract that hands out the user-unlock interactors for updating an unlock code, listing unlocks
 * and deleting one, keeping callers apart from how each interactor is assembled.
 */
package org.calvavex.usersdk.userUnlocks

import org.calvavex.usersdk.userUnlocks.domain.interactor.DeleteUserUnlockInteractor
import org.calvavex.usersdk.userUnlocks.domain.interactor.GetUserUnlocksInteractor
import org.calvavex.usersdk.userUnlocks.domain.interactor.UpdateUserUnlockCodeInteractor

interface UserUnlocksComponent {

    fun updateUserUnlockCodeInteractor(): UpdateUserUnlockCodeInteractor
    fun getUserUnlocksInteractor(): GetUserUnlocksInteractor
    fun deleteUserUnlockInteractor(): DeleteUserUnlockInteractor
}
