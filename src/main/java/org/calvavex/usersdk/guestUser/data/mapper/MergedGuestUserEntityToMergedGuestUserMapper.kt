/*
 * Converts a merged guest user entity into its domain model by copying the merged guest's ID, the
 * merged guest's token and the current user's ID one to one.
 */
package org.calvavex.usersdk.guestUser.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.guestUser.data.entity.MergedGuestUserEntity
import org.calvavex.usersdk.guestUser.domain.model.MergedGuestUser

class MergedGuestUserEntityToMergedGuestUserMapper : Mapper<MergedGuestUserEntity, MergedGuestUser> {

    override fun map(from: MergedGuestUserEntity): MergedGuestUser {
        return MergedGuestUser(
            mergedGuestUserId = from.mergedGuestUserId,
            mergedGuestToken = from.mergedGuestToken,
            currentUserId = from.currentUserId
        )
    }

}
