/*
 * Supplies remote version values through a callback-based fetch and a direct nullable query.
 */
package org.calvavex.bsh.shared.features.appVersion

public interface RemoteAppVersions {
    public fun getFirebaseRemoteConfig(callback: (Long?, Long?) -> Unit)
    public fun latestVersionCode(): Long?
}
