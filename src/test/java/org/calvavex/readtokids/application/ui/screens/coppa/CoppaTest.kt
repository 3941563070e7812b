package org.calvavex.readtokids.application.ui.screens.coppa

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import host.Device
import host.DeviceRunner
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.screens.coppa.ageVerification.AgeVerificationActivity
import org.calvavex.readtokids.application.ui.screens.coppa.privacy.CoppaPrivacyActivity
import org.calvavex.readtokids.application.ui.screens.coppa.privacyPolicyUpdate.PrivacyPolicyUpdateActivity
import org.calvavex.readtokids.application.ui.screens.login.UserLoginActivity
import org.calvavex.readtokids.application.ui.screens.signup.UserSurveyActivity
import org.calvavex.readtokids.application.ui.screens.splash.SplashActivity
import java.time.Year
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * From the app's start, a signed-in user opens a link to a library that requires COPPA consent:
 * the policy update notice, a birth year under 13 (signed out), then at sign-in again a grown-up's
 * year and the COPPA terms.
 */
@RunWith(DeviceRunner::class)
class CoppaTest {
    @Test
    fun coppaLibraryAsksForAGrownUpsConsent() {
        val server = StandInServer().start()
        try {
            val device = Device().launch()
            device.click("English").click("Continue").click("Continue").answerPermissions(grant = true)

            // Sign in with e-mail and password: the seed user has not answered the survey yet
            device.click("Continue with Email").fill("Email" to "lucia@mail.example", "Password" to "lucia123").click("Sign in")
            assertEquals(device.screen(), UserSurveyActivity::class.java, device.top?.javaClass)

            // The link to the COPPA library: the notice, then the age check; a child's year signs out
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("booksmart://links.example/p/code/SUNRISE"))
            link.setComponent(ComponentName(RuntimeEnvironment.getApplication(), SplashActivity::class.java))
            device.launch(link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)) // a new start of the app
            assertEquals(device.screen(), PrivacyPolicyUpdateActivity::class.java, device.top?.javaClass)
            device.click("Continue")
            assertEquals(device.screen(), AgeVerificationActivity::class.java, device.top?.javaClass)
            birthYear(device, Year.now().value - 5)
            assertTrue(device.screen(), "Only a parent or guardian can continue from here." in device.texts())
            device.click("OK")
            assertEquals(device.screen(), UserLoginActivity::class.java, device.top?.javaClass)

            // Signed in again, the library is still asked for: a grown-up's year, then the terms from the app's resources
            device.click("Continue with Email").fill("Email" to "lucia@mail.example", "Password" to "lucia123").click("Sign in")
            assertEquals(device.screen(), AgeVerificationActivity::class.java, device.top?.javaClass)
            birthYear(device, 1990)
            assertEquals(device.screen(), CoppaPrivacyActivity::class.java, device.top?.javaClass)
            val terms = shadowOf(device.top!!.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data
            assertTrue(terms, "<h1>Children's Privacy Terms" in terms)
            device.top!!.findViewById<View>(R.id.check_box).performClick()
            device.settle().click("Continue")
            val survey = server.userApi.user("lucia")!!["bookSmartSurvey"]!!.jsonObject
            assertEquals(JsonPrimitive(1990), survey["coppa_birth_year"])
            assertEquals(JsonPrimitive(true), survey["coppa_terms_accepted"])
            assertEquals(device.screen(), UserSurveyActivity::class.java, device.top?.javaClass)
        } finally {
            server.stop()
        }
    }

    /** Types the year into the screen's four one-digit fields (they have no hint to find them by). */
    private fun birthYear(device: Device, year: Int) {
        listOf(R.id.first_number, R.id.second_number, R.id.third_number, R.id.fourth_number).forEachIndexed { i, id ->
            device.top!!.findViewById<EditText>(id).setText(year.toString()[i].toString())
        }
        device.settle()
    }
}
