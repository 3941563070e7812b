/*
 * Checks the work that runs behind a guest's session against a local server. An IP lookup and GPS
 * geocoding decide the catalogue country, and WorkManager runs the periodic sync job. A favourite
 * saved while the server is down goes up on the next period, and that one event must reach three
 * analytics stores. Finally a second server that no longer knows the guest causes sign-out and
 * cancels the sync. State carries through the steps, so they must run in this order.
 */
package org.calvavex.readtokids.application.sync

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.location.LocationManager
import com.amplifyframework.analytics.pinpoint.AWSPinpointAnalyticsPlugin
import com.amplifyframework.core.Amplify
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.clevertap.android.sdk.CleverTapAPI
import host.Device
import host.DeviceRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(DeviceRunner::class)
class GuestBackgroundJobsTest {
    @Test
    fun guestInBarcelonaIsLocatedSyncsAFavouriteSavedOfflineAndReachesEachAnalyticsProvider() {
        val server = StandInServer().start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // The GPS fix is set before launch, so the app's first location read already sees it.
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.40; longitude = 2.17 })
            val device = Device().launch()
            device.click("English").click("Continue").click("Continue").answerPermissions(true)
            device.click("Read without an account").answerPermissions(true)

            // Location: the device's address is placed in Kenya, its position geocodes to Spain, which wins
            assertTrue(server.requests.any { it.startsWith("GET /ip-api/json/") })
            // The coordinates appear URL-encoded, with 41.40 formatted as 41.4.
            assertTrue(server.requests.any { it.startsWith("GET /geocode/json?latlng=41.4%2C2.17&") })
            // The catalogue must be requested for Spain, the geocoded country.
            assertTrue(server.requests.any { it.startsWith("GET /v1/books?") && "country=ES" in it })

            // Sync: scheduled as the guest signs in, run at once (WorkManager's greedy scheduler)
            waitFor("sync") { "GET /user-api/user/projectPreferences 200" in server.requests }
            // Besides project preferences, the sync fetches the user, their books and their
            // completed activities, each with a 200.
            assertTrue(server.requests.containsAll(listOf("GET /user-api/user 200", "GET /user-api/userbooks 200", "GET /user-api/user/userCompletedActivities 200")))

            // A favourite saved with the backend away goes up on the next period's sync
            val pinpointEvents = pinpointEventCount(app)
            // With the server stopped, the save still shows Saved on screen.
            server.stop()
            device.click("The Little Red Fox").click("Save")
            assertTrue(device.screen(), "Saved" in device.texts())
            server.start()
            // passPeriod runs the sync job's next period, which must post the favourite to
            // userbooks/list.
            device.passPeriod("SynchronizationJob")
            waitFor("userbooks/list") { server.requests.any { it.startsWith("POST /user-api/userbooks/list") } }

            // Analytics: the favourite reached Firebase, CleverTap and Pinpoint, with the global properties
            waitFor("Firebase event") { "BookFavorite" in column(app, "google_app_measurement.db", "select name from events") }
            // The global properties hold the interface language as a three-letter code and the
            // geocoded country.
            assertEquals(listOf("eng"), column(app, "google_app_measurement.db", "select value from user_attributes where name = 'ui_language'"))
            assertEquals(listOf("ES"), column(app, "google_app_measurement.db", "select value from user_attributes where name = 'country'"))
            val cleverTap = CleverTapAPI.getDefaultInstance(app)!!
            waitFor("CleverTap event") { cleverTap.getCount("BookFavorite") == 1 }
            assertEquals("eng", cleverTap.getProperty("ui_language"))
            assertEquals("ES", cleverTap.getProperty("country"))
            waitFor("Pinpoint event") { pinpointEventCount(app) > pinpointEvents }
            // A probe event built through Pinpoint's escape hatch shows the global attribute is
            // applied to new events.
            val pinpoint = Amplify.Analytics.getPlugin("awsPinpointAnalyticsPlugin") as AWSPinpointAnalyticsPlugin
            assertEquals("eng", pinpoint.escapeHatch!!.createEvent("probe").getAttribute("ui_language"))

            // A backend that no longer knows the guest signs the app out; the next sync, with no user, cancels the work
            server.stop()
            // A fresh server has no record of the guest, so the next user request gets 401.
            val newServer = StandInServer().start()
            try {
                device.passPeriod("SynchronizationJob")
                waitFor("sign-out") { "GET /user-api/user 401" in newServer.requests }
                // settle lets the sign-out finish before the next period runs.
                device.settle()
                device.passPeriod("SynchronizationJob")
                val work = WorkManager.getInstance(app)
                // With no user, that run must cancel the unique work; single() expects exactly one
                // WorkInfo for it.
                waitFor("cancelled sync") { work.getWorkInfosForUniqueWork("SynchronizationJob").get().single().state == WorkInfo.State.CANCELLED }
            } finally {
                newServer.stop()
            }
        } finally {
            server.stop()
        }
    }

    /**
     * Reads the autoincrement sequence of Pinpoint's event table, and with no row for it yet the
     * count is 0.
     */
    private fun pinpointEventCount(context: Context) =
        column(context, "awspinpoint.db", "select seq from sqlite_sequence where name = 'pinpointevent'").singleOrNull()?.toInt() ?: 0

    private fun column(context: Context, database: String, sql: String): List<String> =
        SQLiteDatabase.openDatabase(context.getDatabasePath(database).path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, null).use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
        }

    /**
     * Polls every 200 ms for up to 20 seconds, then asserts once more with the awaited thing named
     * in the failure message.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(200)
        assertTrue("No $what", condition())
    }
}
