/*
 * Converts an unlock entity into the domain unlock. Every field is copied unchanged except the
 * type, which is widened from the two entity kinds to the three domain kinds. A deep link with no
 * codes becomes DEFAULT_PROJECT.
 */
package org.calvavex.usersdk.userUnlocks.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userUnlocks.data.entity.UnlockEntity
import org.calvavex.usersdk.userUnlocks.data.entity.UnlockEntity.UnlockEntityType
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock.UnlockType

class UnlockEntityToUnlockMapper : Mapper<UnlockEntity, Unlock> {

    override fun map(from: UnlockEntity): Unlock {
        return Unlock(
            id = from.id,
            userId = from.userId,
            type = when (from.type) {
                UnlockEntityType.ACCESS_CODE -> UnlockType.ACCESS_CODE
                // A deep link with neither project nor site code unlocks the default project
                UnlockEntityType.DEEP_LINK -> when {
                    // isNullOrEmpty treats null and empty alike. So a null or empty projectCode
                    // with a null or empty siteCode gives DEFAULT_PROJECT. A null projectCode with
                    // any non-empty siteCode gives DEEP_LINK, and so does any non-empty
                    // projectCode, whatever the siteCode.
                    from.projectCode.isNullOrEmpty() -> when {
                        from.siteCode.isNullOrEmpty() -> UnlockType.DEFAULT_PROJECT
                        else -> UnlockType.DEEP_LINK
                    }
                    else -> UnlockType.DEEP_LINK
                }
            },
            value = from.value,
            projectCode = from.projectCode,
            siteCode = from.siteCode,
            deviceId = from.deviceId
        )
    }
}
