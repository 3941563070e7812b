/*
 * Drives a guest through the Profile tab on a simulated device against a local test server. It
 * covers the update row, the notification settings, the terms, the access code and the language
 * switch, then a sign-up and an avatar change. Each step waits on on-screen text, and the intents
 * the app sends outside itself are read from device.leftApp. The server is stopped in finally, so
 * a failed assertion still shuts it down.
 */
package org.calvavex.readtokids.application.ui.screens.main

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.Device
import host.DeviceRunner
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.screens.accessCode.AccessCodeActivity
import org.calvavex.readtokids.application.ui.screens.login.UserLoginActivity
import org.calvavex.readtokids.application.ui.screens.main.settings.AvatarSettingsActivity
import org.calvavex.readtokids.application.ui.screens.privacyPolicy.PrivacyPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import server.StandInServer

@RunWith(DeviceRunner::class)
class ProfileTest {
    @Test
    fun guestUsesTheProfileActionsThenSignsUpAndChangesAvatar() {
        val server = StandInServer().start()
        try {
            // What Remote Config answers when version 2 is out (this device can't reach it)
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("latest_version_code_gplay" to 2L))
            val device = Device().apply { quietMillis = 500 }.launch()
            // "Not now" skips the optional update prompt that the newer latest version raises at
            // start, as in the update check test; the taps after it are the language and privacy
            // steps.
            device.click("Not now").click("English").click("Continue").click("Continue").answerPermissions(grant = true)
            device.click("Read without an account").answerPermissions(grant = true)
            device.find("Our picks")
            device.click("Profile")

            // Remote Config names a newer version: the version row leads to the store
            device.click("v1.0. A new version is available.")
            // Both the store URL and the package of the intent are checked, so the row must target
            // the Play Store app rather than any browser.
            assertEquals("https://play.google.com/store/apps/details?id=org.calvavex.readtokids", device.leftApp.last().dataString)
            assertEquals("com.android.vending", device.leftApp.last().`package`)
            device.click("Notifications")
            // Notifications leaves for the system's per-app notification screen, so only the
            // intent's action is checked.
            assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", device.leftApp.last().action)
            device.click("Terms of use")
            // Terms of use and Enter a code open screens inside the app, and each is closed with
            // back before the next row is tapped.
            assertTrue(device.screen(), device.top is PrivacyPolicyActivity)
            device.back().click("Enter a code")
            assertTrue(device.screen(), device.top is AccessCodeActivity)
            device.back()

            // The app language: the screen comes back in Spanish, with the catalogue's Spanish titles
            device.click("Language").click("Español")
            // Waiting for both a section title and a category name ties the check to the reloaded
            // home content, not only to the static labels.
            device.find("Recomendados")
            device.find("Animales")

            // A guest signs up from the Profile, then changes the avatar chosen on the way
            device.click("Profile").click("Create account")
            assertTrue(device.screen(), device.top is UserLoginActivity)
            device.click("Continue with Email").click("Create account")
            device.fill("Username" to "Ana", "Email" to "ana@example.com", "Password" to "secret123", "Repeat password" to "secret123")
            device.click(R.id.create_account_btn).click("Continue")
            // The survey answers are picked by their labels, then two Continue steps finish the
            // sign-up.
            device.click("3 to 5").click("Girl").click("Mother").click("1").click("Continue").click("Continue")
            device.click("Profile").click("Leo the Lion")
            assertTrue(device.screen(), device.top is AvatarSettingsActivity)
            // Swiping the selector moves to another avatar, and Continue saves it; the Profile
            // then shows the new avatar's name.
            device.swipe(R.id.avatar_selector_rv).click("Continue")
            device.find("Zib the Alien")
            // Exactly two avatar posts are expected across the sign-up and the later change.
            assertEquals(2, server.requests.count { it.startsWith("POST /user-api/user/avatarId") })
        } finally {
            server.stop()
        }
    }
}
