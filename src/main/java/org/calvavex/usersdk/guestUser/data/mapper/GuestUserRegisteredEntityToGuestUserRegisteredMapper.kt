/*
 * Converts a guest-user registration entity into its domain model by copying the guest token and
 * handing the nested user entity to the injected user mapper.
 */
package org.calvavex.usersdk.guestUser.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.guestUser.data.entity.GuestUserRegisteredEntity
import org.calvavex.usersdk.guestUser.domain.model.GuestUserRegistered
import org.calvavex.usersdk.user.data.mapper.UserEntityToUserMapper

class GuestUserRegisteredEntityToGuestUserRegisteredMapper(private val userEntityToUserMapper: UserEntityToUserMapper) :
    Mapper<GuestUserRegisteredEntity, GuestUserRegistered> {

    override fun map(from: GuestUserRegisteredEntity): GuestUserRegistered {
        return GuestUserRegistered(
            guestToken = from.guestToken,
            user = userEntityToUserMapper.map(from.user)
        )
    }

}
