/*
 * Loads version-code settings from Firebase Remote Config and reduces them to the mandatory and
 * latest codes for the build's store flavor. Construction sets a one-hour minimum fetch interval,
 * installs -1 defaults for each key and starts a first fetch whose completion fills the cached
 * info. getFirebaseRemoteConfigInfo with a callback fetches again and delivers freshly computed
 * info. getCurrentRemoteConfig returns whatever was cached last, which is null before any fetch
 * completes.
 */
package org.calvavex.readtokids.application.common.remoteconfig

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import org.calvavex.bsh.shared.BuildFlavor

class FirebaseRemoteConfig(private val buildFlavor: BuildFlavor) {

    companion object

    data class FirebaseRemoteConfigInfo(
        val mandatoryVersion: Long?,
        val latestVersion: Long?,
    )

    private val remoteConfig = Firebase.remoteConfig
    /**
     * Passed as minimumFetchIntervalInSeconds, so fetches within an hour are served from the
     * cache.
     */
    private val cacheExpirationSeconds = 3600L
    /**
     * Written only from fetch completion listeners, and stays null until the first fetch finishes.
     */
    private var currentRemoteConfig: FirebaseRemoteConfigInfo? = null

    private val mandatoryVersionGplay: Long
        get() = remoteConfig.getLong("mandatory_version_code_gplay")

    private val latestVersionGplay: Long
        get() = remoteConfig.getLong("latest_version_code_gplay")

    private val mandatoryVersionJio: Long
        get() = remoteConfig.getLong("mandatory_version_code_jio")

    private val latestVersionJio: Long
        get() = remoteConfig.getLong("latest_version_code_jio")

    private val mandatoryVersionIndus: Long
        get() = remoteConfig.getLong("mandatory_version_code_indus")

    private val latestVersionIndus: Long
        get() = remoteConfig.getLong("latest_version_code_indus")

    init {
        initRemoteConfig()
    }

    /**
     * Matched against buildFlavor.flavorName by value; a flavor name not listed here yields null
     * versions.
     */
    enum class AppFlavor(val value: String) {
        GOOGLE_PLAY("playStore"), JIO("jiostb"), INDUS("indus")
    }

    private fun initRemoteConfig() {
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = cacheExpirationSeconds
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // -1 marks an unset key, and getFirebaseRemoteConfigInfo maps it back to null.
        remoteConfig.setDefaultsAsync(
            mutableMapOf<String, Any>(
                "mandatory_version_code_gplay" to -1L,
                "latest_version_code_gplay" to -1L,
                "mandatory_version_code_indus" to -1L,
                "latest_version_code_indus" to -1L,
                "mandatory_version_code_jio" to -1L,
                "latest_version_code_jio" to -1L,
            )
        )
        // The listener runs on success or failure, so a failed fetch still caches whatever values
        // are active or default.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                currentRemoteConfig = getFirebaseRemoteConfigInfo()
            }
    }

    fun getFirebaseRemoteConfigInfo(remoteConfigSuccess: (info: FirebaseRemoteConfigInfo) -> Unit) {
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            currentRemoteConfig = getFirebaseRemoteConfigInfo()
            // Invoked even when the fetch fails, with the values that were active before.
            remoteConfigSuccess(
                getFirebaseRemoteConfigInfo()
            )
        }
    }

    /**
     * For GOOGLE_PLAY with latest_version_code_gplay = 42 and the mandatory key unset, this
     * returns mandatoryVersion = null, latestVersion = 42.
     */
    private fun getFirebaseRemoteConfigInfo(): FirebaseRemoteConfigInfo {
        val appFlavor: AppFlavor = AppFlavor.values().find { it.value == buildFlavor.flavorName }
            ?: return FirebaseRemoteConfigInfo(mandatoryVersion = null, latestVersion = null)

        return when (appFlavor) {
            AppFlavor.GOOGLE_PLAY -> FirebaseRemoteConfigInfo(
                mandatoryVersion = if (mandatoryVersionGplay == -1L) null else mandatoryVersionGplay,
                latestVersion = if (latestVersionGplay == -1L) null else latestVersionGplay,
            )
            AppFlavor.JIO -> FirebaseRemoteConfigInfo(
                mandatoryVersion = if (mandatoryVersionJio == -1L) null else mandatoryVersionJio,
                latestVersion = if (latestVersionJio == -1L) null else latestVersionJio,
            )
            AppFlavor.INDUS -> FirebaseRemoteConfigInfo(
                mandatoryVersion = if (mandatoryVersionIndus == -1L) null else mandatoryVersionIndus,
                latestVersion = if (latestVersionIndus == -1L) null else latestVersionIndus,
            )
        }
    }

    fun getCurrentRemoteConfig(): FirebaseRemoteConfigInfo? = currentRemoteConfig
}
