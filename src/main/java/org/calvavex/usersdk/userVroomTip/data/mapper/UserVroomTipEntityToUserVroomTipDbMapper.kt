/*
 * Builds a VroomTipDb row from an entity. It widens both Int ids to Long without loss and stores
 * isSynchronized as the row's sync value.
 */
package org.calvavex.usersdk.userVroomTip.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userVroomTip.data.entity.UserVroomTipEntity
import sync.VroomTipDb

class UserVroomTipEntityToUserVroomTipDbMapper : Mapper<UserVroomTipEntity, VroomTipDb> {
    override fun map(from: UserVroomTipEntity): VroomTipDb =
        VroomTipDb(
            profileId = from.profileId.toLong(),
            tipId = from.tipId.toLong(),
            sync = from.isSynchronized
        )

}
