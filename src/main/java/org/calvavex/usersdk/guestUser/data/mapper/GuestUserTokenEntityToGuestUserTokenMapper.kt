/*
 * Converts a stored guest token entity into the domain token by copying the user ID and the token
 * field by field, with no checks.
 */
package org.calvavex.usersdk.guestUser.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.guestUser.data.entity.GuestUserTokenEntity
import org.calvavex.usersdk.guestUser.domain.model.GuestUserToken

class GuestUserTokenEntityToGuestUserTokenMapper : Mapper<GuestUserTokenEntity, GuestUserToken> {

    override fun map(from: GuestUserTokenEntity): GuestUserToken {
        return GuestUserToken(
            userId = from.userId,
            token = from.token
        )
    }

}
