/*
 * Builds the entity from a domain guest token by copying the user ID and the token unchanged, so a
 * round trip through both token mappers keeps equal values.
 */
package org.calvavex.usersdk.guestUser.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.guestUser.data.entity.GuestUserTokenEntity
import org.calvavex.usersdk.guestUser.domain.model.GuestUserToken

class GuestUserTokenToGuestUserTokenEntityMapper : Mapper<GuestUserToken, GuestUserTokenEntity> {

    override fun map(from: GuestUserToken): GuestUserTokenEntity {
        return GuestUserTokenEntity(
            userId = from.userId,
            token = from.token
        )
    }

}
