package org.calvavex.readtokids.application.ui.screens.login

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.facebook.AccessToken
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginClient
import host.Device
import host.DeviceRunner
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.screens.privacyPolicy.PrivacyPolicyActivity
import org.calvavex.readtokids.application.ui.screens.signup.UserSurveyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/** From the app's start: the privacy policy, a wrong password, a forgotten password, Facebook sign-in. */
@RunWith(DeviceRunner::class)
class SocialTest {
    @Test
    fun privacyPolicyWrongPasswordForgottenPasswordAndFacebook() {
        val server = StandInServer().start()
        try {
            val device = Device().launch()
            device.click("English").click("Continue")

            // The privacy policy for the app's language
            device.click("Read our privacy policy")
            assertEquals(device.screen(), PrivacyPolicyActivity::class.java, device.top?.javaClass)
            val policy = device.top!!.findViewById<WebView>(R.id.web_view)
            assertEquals("https://www.app-maker.example/privacy-notice-apps-summary-english", shadowOf(policy).lastLoadedUrl)
            device.back().click("Continue").answerPermissions(grant = true)

            // A wrong password: the app's error, no sign-in
            device.click("Continue with Email").fill("Email" to "lucia@mail.example", "Password" to "wrong-one").click("Sign in")
            assertEquals("The username or password is not right.", ShadowToast.getTextOfLatestToast())
            assertEquals(device.screen(), UserLoginPasswordActivity::class.java, device.top?.javaClass)

            // A forgotten password: the screen's own check stops an empty address; the seed user's gets the confirmation
            device.click("Forgot your password?").click("Send")
            assertEquals("Please fill in all the fields.", ShadowToast.getTextOfLatestToast())
            device.fill("Email" to "lucia@mail.example").click("Send")
            assertTrue(device.screen(), "Check your email. We sent you a link to reset your password." in device.texts())
            device.click("OK").back()
            assertEquals(device.screen(), UserLoginActivity::class.java, device.top?.javaClass)

            // Facebook: its login screen isn't shown here; the host hands the app the SDK's result,
            // whose access token the app sends to facebook/login-token. A new user goes to the survey.
            device.click("Continue with Facebook")
            val request = LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK, setOf("email"), DefaultAudience.FRIENDS, "rerequest", "100000000000000", "auth-id")
            val token = AccessToken("facebook:10001", "100000000000000", "10001", listOf("email"), null, null, null, null, null, null)
            val result = LoginClient.Result.createTokenResult(request, token)
            device.answerActivity(LOGIN_REQUEST_CODE, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))
            assertEquals(device.screen(), UserSurveyActivity::class.java, device.top?.javaClass)
            assertNotNull(server.userApi.user("facebook_10001"))
        } finally {
            server.stop()
        }
    }

    private companion object {
        /** The request code the Facebook SDK starts its login screen with. */
        val LOGIN_REQUEST_CODE = com.facebook.internal.CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
    }
}
