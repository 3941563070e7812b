/*
 * Registers a new guest user. On the given dispatcher, it gathers the device id and an optional
 * referrer, wraps them in a network body and sends that body through the put interactor. The body
 * travels as a create query, which also carries the API client string and the client token
 * interactor. The call returns whatever GuestUserRegistered value the put interactor produces.
 */
package org.calvavex.usersdk.guestUser.domain.interactor

import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.calvavex.common.device.domain.interactor.GetDeviceIdInteractor
import org.calvavex.usersdk.auth.domain.interactor.GetClientOAuthTokenInteractor
import org.calvavex.usersdk.external.domain.GetReferrerFromHostInteractor
import org.calvavex.usersdk.external.domain.Referrer
import org.calvavex.usersdk.guestUser.data.network.entity.body.GuestUserRegisterNetworkBody
import org.calvavex.usersdk.guestUser.data.query.CreateGuestUserQuery
import org.calvavex.usersdk.guestUser.domain.model.GuestUserRegistered

class RegisterGuestUserInteractor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val userApiClient: String,
    private val getClientOAuthTokenInteractor: GetClientOAuthTokenInteractor,
    private val getDeviceIdInteractor: GetDeviceIdInteractor,
    private val getReferrerInteractor: GetReferrerFromHostInteractor,
    private val putUserInteractor: PutInteractor<GuestUserRegistered>
) {
    suspend operator fun invoke() = withContext(coroutineDispatcher) {
        // A missing or failing referrer lookup must not block the registration
        val referrer: Referrer? = try {
            getReferrerInteractor.invoke()
        } catch (e: Exception) {
            null
        }

        val requestBody = GuestUserRegisterNetworkBody(
            deviceId = getDeviceIdInteractor.invoke(),
            referrerUserId = referrer?.userId,
            referrerDeviceId = referrer?.deviceId
        )

        // This query authenticates with the client token interactor rather than the user token
        // interactor that the merge query uses.
        val query = CreateGuestUserQuery(userApiClient, getClientOAuthTokenInteractor, requestBody)
        // No operation argument is given here, unlike the merge and save calls, so whatever the
        // put interactor takes when that argument is left out applies.
        putUserInteractor.invoke(null, query)
    }
}
