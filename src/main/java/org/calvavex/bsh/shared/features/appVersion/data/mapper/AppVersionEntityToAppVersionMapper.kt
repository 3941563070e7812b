/*
 * Converts a stored AppVersionEntity into the domain AppVersion by copying code and name
 * unchanged. It is the reverse of AppVersionToAppVersionEntityMapper.
 */
package org.calvavex.bsh.shared.features.appVersion.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.bsh.shared.features.appVersion.data.entity.AppVersionEntity
import org.calvavex.bsh.shared.features.appVersion.domain.model.AppVersion

class AppVersionEntityToAppVersionMapper : Mapper<AppVersionEntity, AppVersion> {
    override fun map(from: AppVersionEntity): AppVersion {
        return AppVersion(
            code = from.code,
            name = from.name
        )
    }
}
