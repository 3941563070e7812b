/*
 * Decides whether the installed build is up to date by comparing its version code with the remote
 * latest code. The installed name and code are wrapped in LatestVersion.Yes or No.
 */
package org.calvavex.bsh.shared.features.appVersion.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import org.calvavex.bsh.shared.features.appVersion.RemoteAppVersions
import org.calvavex.bsh.shared.features.appVersion.domain.model.AppVersion

class IsLatestVersionInteractor(
    private val getAppVersionInteractor: GetAppVersionInteractor,
    private val remoteAppVersions: RemoteAppVersions,
    private val logger: Logger
) {
    private val TAG = "IsLatestVersionInteractor"

    operator fun invoke(): LatestVersion {
        val currentAppVersion: AppVersion = getAppVersionInteractor()

        // Up to date when the remote code is at most the installed one: remote 10 with installed
        // 12 gives Yes, and remote 13 with installed 12 gives No.
        val isCurrentAppVersionLatest =
            remoteAppVersions.latestVersionCode()
                ?.let { remoteVersion ->
                    val isCurrentAppVersionTheLatest = remoteVersion <= currentAppVersion.code
                    logger.d(TAG, "Remote version is $remoteVersion and current version is $currentAppVersion")
                    // This return leaves invoke itself, not just the let block, so the line below
                    // runs only when there is no remote code.
                    return when (isCurrentAppVersionTheLatest) {
                        true -> LatestVersion.Yes(name = currentAppVersion.name, code = currentAppVersion.code)
                        false -> LatestVersion.No(name = currentAppVersion.name, code = currentAppVersion.code)
                    }
                }

        // With no remote latest code, the installed build counts as the latest.
        return isCurrentAppVersionLatest ?: LatestVersion.Yes(name = currentAppVersion.name, code = currentAppVersion.code)
    }
}
