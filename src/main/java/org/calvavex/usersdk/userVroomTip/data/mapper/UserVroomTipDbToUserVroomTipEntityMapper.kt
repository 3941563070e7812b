/*
 * Turns a stored VroomTipDb row into an entity and copies the sync flag. The Long ids are narrowed
 * with toInt(), which keeps only the low 32 bits of values outside Int range.
 */
package org.calvavex.usersdk.userVroomTip.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userVroomTip.data.entity.UserVroomTipEntity
import sync.VroomTipDb

class UserVroomTipDbToUserVroomTipEntityMapper : Mapper<VroomTipDb, UserVroomTipEntity> {
    override fun map(from: VroomTipDb): UserVroomTipEntity =
        UserVroomTipEntity(
            profileId = from.profileId.toInt(),
            tipId = from.tipId.toInt(),
            isSynchronized = from.sync
        )
}
