/*
 * A build's numeric version code and its display name, compared by value in AppVersionInfo.
 */
package org.calvavex.bsh.shared.features.appVersion.domain.model

data class AppVersion(
    val code: Long,
    val name: String
)
