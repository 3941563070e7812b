package org.calvavex.readtokids.application.ui.screens.login

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import host.Device
import host.DeviceRunner
import org.calvavex.readtokids.application.ui.screens.accessCode.AccessCodeActivity
import org.calvavex.readtokids.application.ui.screens.main.MainActivity
import org.calvavex.readtokids.application.ui.screens.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/**
 * A guest from the app's start: Home, a session the backend no longer knows, tokens that expire, the
 * next start, an access code. A new start of the app clears its task (the process, and so the app's
 * graph, stays).
 */
@RunWith(DeviceRunner::class)
class GuestTest {
    @Test
    fun guestKeepsItsSessionLosesItOn401AndRefreshesItsToken() {
        var server = StandInServer().start()
        try {
            val leaving = mutableListOf<String>()
            val device = Device { if ("leaves the app" in it) leaving += it }.launch()
            val app = RuntimeEnvironment.getApplication()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val splash = ComponentName(app, SplashActivity::class.java)
            device.click("English").click("Continue").click("Continue").answerPermissions(grant = true)

            // A guest reaches Home
            device.click("Read without an account").answerPermissions(grant = true)
            assertTrue(device.screen(), device.top is MainActivity && "Our picks" in device.texts())

            // The backend no longer knows the session: the 401 that the next sync gets logs the guest out
            server.stop()
            server = StandInServer().start()
            device.passPeriod("SynchronizationJob").waitFor("the sign-out") { device.top is UserLoginActivity }
            assertTrue(device.screen(), device.top is UserLoginActivity && "You've been signed out. Please sign in again." in device.texts())

            // Tokens that last 61 s have less than a minute left a second after they come: they are
            // refreshed (with the settings' client secret, which the stand-in checks) before use.
            // The next start goes straight to Home.
            server.userApi.tokenLifetimeSeconds = 61
            device.click("OK").click("Read without an account")
            Thread.sleep(1000)
            device.launch(newStart(launcher))
            assertTrue(device.screen(), device.top is MainActivity && "Our picks" in device.texts())

            // A link to a library that needs an access code: the stand-in refuses every code; help leaves for the mail app
            device.launch(newStart(Intent(Intent.ACTION_VIEW, Uri.parse("booksmart://links.example/p/code/GREENVALLEY")).setComponent(splash)))
            assertEquals(device.screen(), AccessCodeActivity::class.java, device.top?.javaClass)
            device.fill("Code" to "ABC123").click("Check code")
            assertEquals("That code doesn't work. Please check it and try again.", ShadowToast.getTextOfLatestToast())
            device.click("Need help finding your code?")
            assertTrue(leaving.toString(), leaving.last().contains("act=android.intent.action.SENDTO dat=mailto:"))
        } finally {
            server.stop()
        }
    }

    private fun newStart(intent: Intent) = Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
