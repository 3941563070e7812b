package org.calvavex.usersdk.user.data.network.body

import kotlinx.serialization.Serializable

/**
 * Class used as BODY request data in order to update the user avatar.
 */
@Serializable
data class UpdateAvatarNetworkBody(private val avatarId: String)
