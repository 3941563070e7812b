package org.calvavex.readtokids.application.ui.screens.main

import android.content.Intent
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.Device
import host.DeviceRunner
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.screens.accessCode.AccessCodeActivity
import org.calvavex.readtokids.application.ui.screens.countrySelector.CountrySelectorActivity
import org.calvavex.readtokids.application.ui.screens.login.UserLoginActivity
import org.calvavex.readtokids.application.ui.screens.privacyPolicy.PrivacyPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import server.StandInServer

@RunWith(DeviceRunner::class)
class ProfileTest {
    @Test
    fun guestUsesProfileActionsAndTheHiddenCountrySelector() {
        val server = StandInServer().start()
        try {
            // What Remote Config answers when version 2 is out (this device can't reach it)
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("latest_version_code_gplay" to 2L))
            val device = Device(quietMillis = 500).launch()
            device.click("Not now").click("English").click("Continue").click("Continue").answerPermissions(grant = true)
            device.click("Read without an account").answerPermissions(grant = true)
            device.find("Our picks")
            device.click("Profile")

            // Remote Config names a newer version: the version row leads to the store
            device.click("v1.0. A new version is available.")
            assertEquals("https://play.google.com/store/apps/details?id=org.calvavex.readtokids", device.otherApps.last().dataString)
            assertEquals("com.android.vending", device.otherApps.last().`package`)
            device.click("Notifications")
            assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", device.otherApps.last().action)
            device.click("Terms of use")
            assertTrue(device.screen(), device.top is PrivacyPolicyActivity)
            device.back().click("Enter a code")
            assertTrue(device.screen(), device.top is AccessCodeActivity)
            device.back().click("Create account")
            assertTrue(device.screen(), device.top is UserLoginActivity)
            device.back()

            // Five two-finger taps open the country selector; a forced country is sent from then on
            device.twoFingerTap(5)
            assertTrue(device.screen(), device.top is CountrySelectorActivity)
            device.type("Country code", "KE").click("OK")
            // The screen is recreated for the new country; Home may load before Main has the user
            // info for it (the app's own race), and then its Retry loads it
            device.click("Home")
            if ((device.find("Our picks", "Retry") as TextView).text == "Retry") device.click("Retry").find("Our picks")
            assertTrue(server.requests.last { it.startsWith("GET /v1/client/user_info?") }.contains("country=KE"))
            assertTrue(server.requests.last { it.startsWith("GET /v1/banners/active?") }.contains("country=KE"))
            // Kenya's banner is a link: it leaves the app for the browser
            device.click(R.id.banner_container)
            assertEquals(Intent.ACTION_VIEW, device.otherApps.last().action)
            assertEquals("https://www.app-maker.example/parents", device.otherApps.last().dataString)
            // Blank returns to detection
            device.click("Profile").twoFingerTap(5).type("Country code", "").click("OK")
            device.click("Home")
            device.find("Our picks")
            assertTrue(server.requests.last { it.startsWith("GET /v1/client/user_info?") }.contains("country=US"))

            // The app language: the screen comes back in Spanish, with the catalogue's Spanish titles
            device.click("Profile").click("Language").click("Español")
            device.find("Recomendados")
            device.find("Animales")
        } finally {
            server.stop()
        }
    }
}
