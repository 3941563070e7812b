/*
 * Moves a guest user token from the record read through getPreviousGuestUserToken into the store
 * behind SaveGuestUserTokenInteractor. invoke switches to the injected coroutine context, reads
 * the record by a fixed key, copies its userId and token into a GuestUserToken and saves it. A
 * DataNotFoundException is logged and swallowed, so invoke returns normally without saving
 * anything.
 */
package org.calvavex.readtokids.application.migration.guestToken.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.error.DataNotFoundException
import kotlinx.coroutines.withContext
import org.calvavex.readtokids.application.migration.guestToken.model.GuestUserTokenMigration
import org.calvavex.usersdk.guestUser.domain.interactor.SaveGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.model.GuestUserToken
import kotlin.coroutines.CoroutineContext

class MigrateGuestTokenInteractor(
    private val coroutineContext: CoroutineContext,
    private val getPreviousGuestUserToken: GetInteractor<GuestUserTokenMigration>,
    private val saveGuestUserTokenInteractor: SaveGuestUserTokenInteractor,
    private val logger: Logger
) {

    suspend operator fun invoke() {
        withContext(coroutineContext) {
            try {
                // The same fixed key is used on every call, so each call reads the same single
                // record.
                val queryMigration = KeyQuery("guest-user-token")
                val guestUserMigration = getPreviousGuestUserToken.invoke(queryMigration)

                val guestUser = GuestUserToken(
                    guestUserMigration.userId,
                    guestUserMigration.token
                )

                saveGuestUserTokenInteractor.invoke(guestUser)
            } catch (e: DataNotFoundException) {
                // Only a missing record is caught here; any other exception from the read or the
                // save propagates to the caller.
                logger.e(TAG, "Guest user token not found: ${e.message}")
            }
        }
    }

    companion object {
        private const val TAG = "Migration KMM"
    }
}
