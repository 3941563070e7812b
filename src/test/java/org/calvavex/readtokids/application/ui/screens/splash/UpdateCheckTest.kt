/*
 * Checks the two update prompts the splash shows from Remote Config version codes. With a
 * mandatory code above this build, Update leaves for the store and no activity is left. With only
 * a newer latest code, Not now skips the prompt and records the skipped version in the app's
 * SQLite cache table. The codes are injected as Remote Config defaults through a helper that runs
 * the main looper until they are set.
 */
package org.calvavex.readtokids.application.ui.screens.splash

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import host.Device
import java.time.Duration
import host.DeviceRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(DeviceRunner::class)
class UpdateCheckTest {
    @Test
    fun mandatoryUpdateLeavesForTheStoreAndAnOptionalOneCanBeSkipped() {
        val server = StandInServer().start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // This build is version 1; Remote Config asks for version 2
            remoteConfig(mandatory = 2, latest = 2)
            val log = mutableListOf<String>()
            // The device's log callback collects its lines, so the test can see the app leave for
            // a market: link.
            val device = Device { log += it }.launch()
            assertTrue(device.screen(), "A new version of the app is available. Please update to keep reading." in device.texts())
            device.click("Update")
            assertTrue(log.toString(), log.any { "leaves the app" in it && "market:" in it })
            // No top activity remains after the app sent the user to the store.
            assertNull(device.screen(), device.top)

            remoteConfig(mandatory = 1, latest = 2)
            // Relaunched on the same device, now with only an optional update.
            device.launch()
            assertTrue(device.screen(), "A new version is available." in device.texts())
            device.click("Not now")
            assertTrue(device.screen(), "English" in device.texts() && "Update" !in device.texts())
            // The app's database file is opened read-only to read what the skip stored.
            val skipped = SQLiteDatabase.openDatabase(app.getDatabasePath("app-storage.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("select key from cache where key like 'skipUpdate:%'", null).use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
            }
            // Exactly one row, keyed by the skipped latest version 2.
            assertEquals(listOf("skipUpdate:2"), skipped)
        } finally {
            server.stop()
        }
    }

    /** Remote Config's values, set through the package as its defaults (its server is out of reach). */
    private fun remoteConfig(mandatory: Long, latest: Long) {
        val set = Firebase.remoteConfig.setDefaultsAsync(mapOf<String, Any>("mandatory_version_code_gplay" to mandatory, "latest_version_code_gplay" to latest))
        // The defaults task completes through the main looper, so the looper is advanced in 10 ms
        // steps until it is done; otherwise the launch could read the earlier values.
        while (!set.isComplete) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
}
