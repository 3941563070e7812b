/*
 * Converts a domain AppVersion into the serializable AppVersionEntity by copying code and name
 * unchanged, so a round trip through both mappers keeps both values.
 */
package org.calvavex.bsh.shared.features.appVersion.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.bsh.shared.features.appVersion.data.entity.AppVersionEntity
import org.calvavex.bsh.shared.features.appVersion.domain.model.AppVersion

class AppVersionToAppVersionEntityMapper : Mapper<AppVersion, AppVersionEntity> {
    override fun map(from: AppVersion): AppVersionEntity {
        return AppVersionEntity(
            code = from.code,
            name = from.name
        )
    }
}
