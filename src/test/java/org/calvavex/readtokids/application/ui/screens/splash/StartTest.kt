/*
 * Checks the first-run path on a simulated device. The splash offers both languages, English and
 * Continue lead to the privacy screen, and accepting it with permissions granted lands on login
 * with the guest option. Each step asserts the top activity's class and passes the screen dump as
 * the failure message.
 */
package org.calvavex.readtokids.application.ui.screens.splash

import host.Device
import host.DeviceRunner
import org.calvavex.readtokids.application.ui.screens.login.UserLoginActivity
import org.calvavex.readtokids.application.ui.screens.privacy.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import server.StandInServer

@RunWith(DeviceRunner::class)
class StartTest {
    @Test
    fun newUserChoosesLanguageAcceptsPrivacyAndReachesLogin() {
        val server = StandInServer().start()
        try {
            val device = Device().launch()
            assertTrue(device.screen(), device.top is SplashActivity && "English" in device.texts() && "Español" in device.texts())

            device.click("English").click("Continue")
            // top can be null, hence the safe call; a null fails the equality like a wrong screen
            // would.
            assertEquals(device.screen(), PrivacyActivity::class.java, device.top?.javaClass)

            device.click("Continue").answerPermissions(grant = true)
            assertEquals(device.screen(), UserLoginActivity::class.java, device.top?.javaClass)
            assertTrue(device.screen(), "Read without an account" in device.texts())
        } finally {
            server.stop()
        }
    }
}
