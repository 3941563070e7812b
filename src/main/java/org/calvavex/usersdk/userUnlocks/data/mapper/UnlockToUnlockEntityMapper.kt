/*
 * Converts a domain unlock back into the entity form. All fields are copied as they are, and the
 * three domain types are narrowed to the two entity kinds.
 */
package org.calvavex.usersdk.userUnlocks.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userUnlocks.data.entity.UnlockEntity
import org.calvavex.usersdk.userUnlocks.data.entity.UnlockEntity.UnlockEntityType
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock.UnlockType

class UnlockToUnlockEntityMapper : Mapper<Unlock, UnlockEntity> {

    override fun map(from: Unlock): UnlockEntity {
        return UnlockEntity(
            id = from.id,
            userId = from.userId,
            type = when (from.type) {
                UnlockType.ACCESS_CODE -> UnlockEntityType.ACCESS_CODE
                UnlockType.DEEP_LINK -> UnlockEntityType.DEEP_LINK
                // The entity has no default-project kind, so this case becomes DEEP_LINK. The
                // reverse mapper returns DEFAULT_PROJECT only when both codes are null or empty,
                // so a DEFAULT_PROJECT unlock that carries either code maps back as DEEP_LINK.
                UnlockType.DEFAULT_PROJECT -> UnlockEntityType.DEEP_LINK
            },
            value = from.value,
            projectCode = from.projectCode,
            siteCode = from.siteCode,
            deviceId = from.deviceId
        )
    }
}
