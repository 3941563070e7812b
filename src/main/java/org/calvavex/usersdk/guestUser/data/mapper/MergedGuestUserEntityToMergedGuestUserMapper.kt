package org.calvavex.usersdk.guestUser.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.guestUser.data.entity.MergedGuestUserEntity
import org.calvavex.usersdk.guestUser.domain.model.MergedGuestUser

class MergedGuestUserEntityToMergedGuestUserMapper : Mapper<MergedGuestUserEntity, MergedGuestUser> {

    override fun map(from: MergedGuestUserEntity): MergedGuestUser {
        // The names differ: mergedGuestUserId becomes userId and mergedGuestToken becomes
        // userToken; currentUserId keeps its name.
        return MergedGuestUser(
            userId = from.mergedGuestUserId,
            userToken = from.mergedGuestToken,
            currentUserId = from.currentUserId
        )
    }

}
