/*
 * Holds a version code and version name, serialized under the keys version_code and version_name.
 */
package org.calvavex.readtokids.application.migration.appLanguage.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppVersionInfoMigration(
    @SerialName("version_code") val lastVersionCode: Int,
    @SerialName("version_name") val lastVersionName: String,
)
