/*
 * Exposes the flavor-specific latest and mandatory version codes from FirebaseRemoteConfig through
 * the RemoteAppVersions interface.
 */
package org.calvavex.readtokids.application.common.remoteconfig

import org.calvavex.bsh.shared.features.appVersion.RemoteAppVersions

class FirebaseRemoteAppVersions(private val firebaseRemoteConfig: FirebaseRemoteConfig) : RemoteAppVersions {

    override fun getFirebaseRemoteConfig(versions: (latestVersion: Long?, mandatoryVersion: Long?) -> Unit) {
        firebaseRemoteConfig.getFirebaseRemoteConfigInfo {
            // Runs after the refetch has refreshed the cached info; either value is null for an
            // unknown flavor or an unset key.
            versions(
                firebaseRemoteConfig.getCurrentRemoteConfig()?.latestVersion,
                firebaseRemoteConfig.getCurrentRemoteConfig()?.mandatoryVersion,
            )
        }
    }

    /**
     * Returns null until the first fetch completes.
     */
    override fun latestVersionCode() =
        firebaseRemoteConfig.getCurrentRemoteConfig()?.latestVersion
}
