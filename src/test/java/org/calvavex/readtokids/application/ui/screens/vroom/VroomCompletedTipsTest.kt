/*
 * Checks that tips completed through the user API outside the app show as done after signing in on
 * this device. A private helper calls the server's user API over HTTP to create an account, read
 * its profile id, answer the survey and complete tip 1. The device then signs in with those
 * credentials. The test compares the app's stored tip rows, the cards' done marks and the server's
 * completed set, before and after tip 2 is completed in the app. storedTips, tipOfTheDay and
 * isDone come from the other tips test in this package.
 */
package org.calvavex.readtokids.application.ui.screens.vroom

import android.view.View
import host.Device
import host.DeviceRunner
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.screens.vroom.vroomTipDetail.VroomTipDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.Clients
import server.StandInServer

@RunWith(DeviceRunner::class)
class VroomCompletedTipsTest {
    @Test
    fun tipsDoneOnAnotherDeviceShowDone() {
        val server = StandInServer().start()
        try {
            // On another device the user signed up, answered the survey and did the tip "Colour hunt"
            val token = call("POST", "username", null, """{"client_id":"${Clients.OAUTH_CLIENT_ID}","client_secret":"${Clients.OAUTH_CLIENT_SECRET}",""" +
                """"username":"ana","email":"ana@example.org","password":"secret-1"}""").jsonObject.getValue("access_token").jsonPrimitive.content
            // The profile id links the completed tips, the app's stored rows and the server's set.
            val profileId = call("GET", "user", token).jsonObject.getValue("profileId").jsonPrimitive.int
            call("POST", "user/bookSmartSurvey", token, """{"relationship":"parent","gender":1,"age_range":"3-5","number_of_children":"1"}""")
            // The body is a JSON array of profile and tip pairs.
            call("POST", "user/completeTips", token, """[{"profileId":$profileId,"tipId":1}]""")

            // 5. Logging in on this device brings the done tip back
            val device = Device().launch()
            device.click("English").click("Continue").click("Continue").answerPermissions(grant = true)
                .click("Continue with Email").fill("Email" to "ana@example.org", "Password" to "secret-1").click("Sign in").answerPermissions(grant = true)
            // One row for tip 1 with sync set to 1: it came from the server already synchronized.
            assertEquals(listOf(Triple(profileId, 1, 1)), storedTips(RuntimeEnvironment.getApplication()))
            device.click("See all tips")
            // Tip 1 shows done only on days when it is the tip of the day, which rotates daily.
            assertEquals(device.screen(), tipOfTheDay == "Colour hunt", device.isDone(tipOfTheDay))
            // The Mealtime row ("Mealtime" alone may be the tip of the day's category)
            device.click("2 tips")
            assertEquals(device.screen(), listOf(true, false), listOf(device.isDone("Colour hunt"), device.isDone("What comes next?")))

            // The other tip done here; Close goes back to it, now done, and to the category with both done
            device.click("What comes next?").click("Done").click("Close")
            // Close returns to the tip detail, which now shows the done text and its check mark.
            assertTrue(device.screen(), device.top is VroomTipDetailActivity && "Tip done" in device.texts() &&
                device.top!!.findViewById<View>(R.id.check_iv).isShown)
            assertEquals(listOf(Triple(profileId, 1, 1), Triple(profileId, 2, 1)), storedTips(RuntimeEnvironment.getApplication()))
            // Tip 2 is stored as synchronized, and the server now holds both tips.
            assertEquals(setOf(1, 2), server.userApi.completedTips(profileId))
            device.back()
            // Back on the category, both cards show done.
            assertEquals(device.screen(), listOf(true, true), listOf(device.isDone("Colour hunt"), device.isDone("What comes next?")))
        } finally {
            server.stop()
        }
    }

    /** A call to the stand-in's user API, as another device makes it. */
    private fun call(method: String, path: String, token: String?, body: String? = null) =
        (URL("http://127.0.0.1:8765/user-api/$path").openConnection() as HttpURLConnection).run {
            // Every call carries the user API client header; the bearer token is added only when
            // one is given, and registration has none.
            requestMethod = method
            setRequestProperty("X-WR-UserApi-Client", Clients.USER_API_CLIENT)
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            if (body != null) {
                // doOutput has to be set before the output stream is used for the request body.
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write(body.toByteArray()) }
            }
            // HttpURLConnection throws on an error status when the input stream is read, so a
            // failed call fails the test; the body is parsed as generic JSON.
            Json.parseToJsonElement(inputStream.use { it.readBytes().decodeToString() })
        }
}
