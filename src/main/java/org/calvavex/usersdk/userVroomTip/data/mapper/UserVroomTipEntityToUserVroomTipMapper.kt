/*
 * Copies an entity's profile id, tip id and sync flag unchanged into the domain UserVroomTip, so
 * the domain side sees exactly the values the entity carried.
 */
package org.calvavex.usersdk.userVroomTip.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userVroomTip.data.entity.UserVroomTipEntity
import org.calvavex.usersdk.userVroomTip.domain.model.UserVroomTip

class UserVroomTipEntityToUserVroomTipMapper : Mapper<UserVroomTipEntity, UserVroomTip> {
    override fun map(from: UserVroomTipEntity): UserVroomTip =
        UserVroomTip(
            profileId = from.profileId,
            tipId = from.tipId,
            isSynchronized = from.isSynchronized
        )

}
