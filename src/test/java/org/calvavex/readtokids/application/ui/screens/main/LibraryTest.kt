package org.calvavex.readtokids.application.ui.screens.main

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import host.Device
import host.DeviceRunner
import org.calvavex.readtokids.application.ui.screens.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import server.StandInServer

@RunWith(DeviceRunner::class)
class LibraryTest {
    @Test
    fun guestOpensAProjectLinkReadsThereAndSwitchesLibrary() {
        val server = StandInServer().takeDown("/user-api/user/unlock").start()
        try {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("booksmart://links.example/p/code/RIVERSIDE/ROOM1"))
            val device = Device().apply { quietMillis = 500 }.launch(link)
            device.click("English").click("Continue").click("Continue").answerPermissions(grant = true)
            device.click("Read without an account").answerPermissions(grant = true)

            // The library of the link can't be opened while the user backend is down
            val pending = "We couldn't open the library with the code RIVERSIDE-ROOM1. Do you want to try again?"
            device.find(pending)
            device.click("Ignore")
            assertTrue(device.screen(), pending !in device.texts())
            // The link opened again: Retry while the backend is down asks again, then opens it
            device.launch(link)
            device.find(pending)
            device.click("Retry").find(pending)
            assertTrue(server.requests.count { it == "POST /user-api/user/unlock 503" } >= 2)
            server.recover()
            device.click("Retry")
            device.find("Share")
            assertTrue(server.requests.any { it.startsWith("GET /v1/banners/active?") && "project_id=103" in it })
            // Riverside's WhatsApp banner
            device.click("Share")
            assertEquals("https://wa.me/15550123", device.leftApp.last().dataString)

            // My books from what the user did: a saved, downloaded book being read
            device.click("The Little Red Fox").click("Save").click("Download")
            device.find("Remove")
            device.click("Start reading").back().back()
            device.find("Currently reading")
            device.click("My books")
            for (shelf in listOf("Currently reading", "Your favorites", "Downloaded books")) device.find(shelf)

            // Notifications turned off in the system's settings: reported (as analytics log it) when
            // Main is back, and only then
            fun statusEvents() = ShadowLog.getLogsForTag("CleverTapAnalytics").filter { "eventName: NotificationStatusChanged" in it.msg }
            assertTrue(statusEvents().isEmpty())
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
            device.click("Search").back()
            assertTrue(statusEvents().single().msg.contains("are_notifications_enabled: \"false\""))

            // Switching to the default library starts the app again from the splash
            device.click("Profile").click("Current library").click("ReadToKids Open Library (default)")
            device.find("Our picks")
            device.click("Profile").find("ReadToKids Open Library (default)")
            assertTrue(server.requests.last { it.startsWith("GET /v1/client/user_info?") }.contains("default_project=true"))
        } finally {
            server.stop()
        }
    }
}
