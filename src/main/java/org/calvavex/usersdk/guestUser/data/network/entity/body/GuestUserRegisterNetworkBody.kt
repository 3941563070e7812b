/*
 * Request body for guest registration; deviceId keeps its property name as its JSON key, while the
 * nullable referrer IDs use snake_case keys.
 */
package org.calvavex.usersdk.guestUser.data.network.entity.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GuestUserRegisterNetworkBody(
    private val deviceId: String,
    @SerialName("referrer_device_id") private val referrerDeviceId: String?,
    @SerialName("referrer_user_id") private val referrerUserId: String?
)
