package org.calvavex.readtokids.application.ui.screens.login

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import host.Device
import host.DeviceRunner
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.screens.createAccount.CreateAccountActivity
import org.calvavex.readtokids.application.ui.screens.main.MainActivity
import org.calvavex.readtokids.application.ui.screens.signup.UserSurveyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/** From the app's start: create an account, its sign-up survey, sign out from Profile, sign in with Google. */
@RunWith(DeviceRunner::class)
class AccountTest {
    @Test
    fun createAccountAnswerSurveySignOutAndSignInWithGoogle() {
        val server = StandInServer().start()
        try {
            val device = Device().launch()
            device.click("English").click("Continue").click("Continue").answerPermissions(grant = true)

            // The validator's errors, then a user name the stand-in already holds, then a new one
            device.click("Continue with Email").click("Create account")
            device.fill("Username" to "lucia", "Email" to "ana@mail", "Password" to "secret1", "Repeat password" to "secret2")
            createAccount(device)
            assertTrue(device.screen(), device.texts().containsAll(listOf("Please enter a valid email address.", "The passwords don't match.")))
            device.fill("Email" to "ana@mail.example", "Repeat password" to "secret1")
            createAccount(device)
            assertEquals("This username is already taken.", ShadowToast.getTextOfLatestToast())
            assertEquals(device.screen(), CreateAccountActivity::class.java, device.top?.javaClass)
            device.fill("Username" to "ana")
            createAccount(device)

            // The sign-up survey: avatar and family answers reach the stand-in; the success dialog, Home
            assertEquals(device.screen(), UserSurveyActivity::class.java, device.top?.javaClass)
            device.click("Continue").click("3 to 5").click("Girl").click("Mother").click("2").click("Continue")
            val ana = server.userApi.user("ana")!!
            assertTrue(ana.toString(), ana["avatar_id"] is JsonPrimitive)
            assertEquals(JsonPrimitive("mother"), ana["bookSmartSurvey"]!!.jsonObject["relationship"])
            device.click("Continue").answerPermissions(grant = true)
            assertEquals(device.screen(), MainActivity::class.java, device.top?.javaClass)

            // Sign out from the Profile tab
            device.click("Profile").click("Sign out")
            assertEquals(device.screen(), UserLoginActivity::class.java, device.top?.javaClass)

            // Google: its account screen isn't shown here; the host hands the app the SDK's result, whose
            // id token the app sends to google/login-token. The stand-in knows its address: ana, Home.
            val account = GoogleSignInAccount.zaa(null, "google:ana@mail.example", "ana@mail.example", null, null, null, null, Long.MAX_VALUE, "ana", emptySet<Scope>())
            val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
            device.answerActivity(GOOGLE_SIGN_IN_REQUEST_CODE, Activity.RESULT_OK, result)
            assertEquals(device.screen(), MainActivity::class.java, device.top?.javaClass)
        } finally {
            server.stop()
        }
    }

    /** Taps the form's button (its toolbar title shows the same words). */
    private fun createAccount(device: Device) {
        device.top!!.findViewById<View>(R.id.create_account_btn).performClick()
        device.settle()
    }

    private companion object {
        /** The request code GoogleNetworkController starts Google's sign-in screen with. */
        const val GOOGLE_SIGN_IN_REQUEST_CODE = 10102
    }
}
