/*
 * Serializable shape of the guest-registration reply, which pairs a guest token with its user.
 */
package org.calvavex.usersdk.guestUser.data.network.entity.response

import kotlinx.serialization.Serializable

import org.calvavex.usersdk.user.data.entity.UserEntity

@Serializable
data class GuestUserRegisteredNetworkResponseEntity(
  val guestToken: String,
  val user: UserEntity
)
