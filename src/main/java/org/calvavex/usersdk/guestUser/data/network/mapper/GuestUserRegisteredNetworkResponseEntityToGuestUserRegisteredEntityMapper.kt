/*
 * Turns the guest-registration network reply into the data-layer GuestUserRegisteredEntity by
 * copying each field across unchanged.
 */
package org.calvavex.usersdk.guestUser.data.network.mapper

import com.melreria.kotlin.data.mapper.Mapper

import org.calvavex.usersdk.guestUser.data.entity.GuestUserRegisteredEntity
import org.calvavex.usersdk.guestUser.data.network.entity.response.GuestUserRegisteredNetworkResponseEntity

class GuestUserRegisteredNetworkResponseEntityToGuestUserRegisteredEntityMapper : Mapper<GuestUserRegisteredNetworkResponseEntity, GuestUserRegisteredEntity> {
  /**
   * Nothing is validated or transformed, and the same UserEntity reference is assigned, so both
   * entities hold one user object.
   */
  override fun map(from: GuestUserRegisteredNetworkResponseEntity): GuestUserRegisteredEntity {
    return GuestUserRegisteredEntity(
      guestToken = from.guestToken,
      user = from.user
    )
  }
}
