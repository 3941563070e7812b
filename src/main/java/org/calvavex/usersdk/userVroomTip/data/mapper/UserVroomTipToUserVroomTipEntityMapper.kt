/*
 * Copies a domain UserVroomTip field for field into an entity. Together with the entity-to-domain
 * mapper, it carries all three values across in both directions without change.
 */
package org.calvavex.usersdk.userVroomTip.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userVroomTip.data.entity.UserVroomTipEntity
import org.calvavex.usersdk.userVroomTip.domain.model.UserVroomTip

class UserVroomTipToUserVroomTipEntityMapper : Mapper<UserVroomTip, UserVroomTipEntity> {
    override fun map(from: UserVroomTip): UserVroomTipEntity =
        UserVroomTipEntity(
            profileId = from.profileId,
            tipId = from.tipId,
            isSynchronized = from.isSynchronized
        )
}
