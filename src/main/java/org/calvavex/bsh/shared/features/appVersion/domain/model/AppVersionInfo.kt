package org.calvavex.bsh.shared.features.appVersion.domain.model

/**
 * The version the app ran with in the previous session and the one running now.
 */
data class AppVersionInfo(
    val previousSessionAppVersion: AppVersion,
    val currentSessionAppVersion: AppVersion
) {
    fun isAppUpdated(): Boolean = previousSessionAppVersion != currentSessionAppVersion
}
