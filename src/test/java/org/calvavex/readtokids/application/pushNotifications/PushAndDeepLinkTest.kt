package org.calvavex.readtokids.application.pushNotifications

import android.app.NotificationManager
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.InAppNotificationButtonListener
import com.clevertap.android.sdk.pushnotification.PushConstants
import com.google.firebase.messaging.RemoteMessage
import host.Device
import host.DeviceRunner
import org.calvavex.readtokids.application.ui.screens.allBooks.ViewAllBooksActivity
import org.calvavex.readtokids.application.ui.screens.bookDetail.BookDetailActivity
import org.calvavex.readtokids.application.ui.screens.main.MainActivity
import org.calvavex.readtokids.application.ui.screens.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StandInServer

@RunWith(DeviceRunner::class)
class PushAndDeepLinkTest {
    @Test
    fun deepLinksPushesAndInAppButtonsOpenTheirDestinations() {
        val server = StandInServer().start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val device = Device()
            fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

            // A new user's book link opens the book once onboarding is done
            device.launch(link("booksmart://links.example/en/Book/Details/6f1c2a10-0001-4c1e-9a00-0000000000e3"))
            device.click("English").click("Continue").click("Continue").answerPermissions(true)
            device.click("Read without an account").answerPermissions(true)
            assertTrue(device.screen(), device.top is BookDetailActivity && "The Little Red Fox" in device.texts())

            // A signed-in user's category link opens the category
            device.launch(link("booksmart://links.example/en/Category/Books/1"))
            assertTrue(device.screen(), device.top is ViewAllBooksActivity && "Animals" in device.texts())

            // An unknown project: the splash reports it, and the user goes on to Home
            device.launch(link("booksmart://links.example/p/code/NOPE"))
            assertTrue(server.requests.any { "project_code=NOPE" in it && it.endsWith(" 404") })
            val failure = ShadowDialog.getLatestDialog()
            assertTrue(generateSequence(failure.context) { (it as? ContextWrapper)?.baseContext }.any { it is SplashActivity })
            assertTrue(texts(failure.window!!.decorView).toString(), "Something went wrong. Please try again." in texts(failure.window!!.decorView))
            assertTrue(device.screen(), device.top is MainActivity)

            // Push: FCM hands the service a new token and CleverTap's message, which it shows
            val service = Robolectric.buildService(FcmMessageListenerService::class.java).create().get()
            service.onNewToken("fcm-token-1")
            val cleverTap = CleverTapAPI.getDefaultInstance(app)!!
            waitUntil { cleverTap.getDevicePushToken(PushConstants.PushType.FCM) == "fcm-token-1" }
            service.onMessageReceived(RemoteMessage.Builder("100000000000@fcm.googleapis.com").setData(mapOf(
                "wzrk_pn" to "true", "wzrk_acct_id" to "TEST-000-000-0000", "wzrk_id" to "push-1", "wzrk_cid" to "bspa",
                "nt" to "A new book", "nm" to "Read The Little Red Fox", "open_my_books" to "-",
            )).build())
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            waitUntil { notifications.allNotifications.isNotEmpty() }
            val notification = notifications.allNotifications.single()
            assertEquals("A new book", notification.extras.getString("android.title"))

            // A tap on it opens My books once Main starts
            device.launch(shadowOf(notification.contentIntent).savedIntent)
            assertTrue(device.screen(), device.top is MainActivity && device.texts().first() == "My books")

            // An in-app message's button navigates at once
            (device.top as InAppNotificationButtonListener).onInAppButtonClick(hashMapOf("open_book_detail" to "6f1c2a10-0002-4c1e-9a00-0000000000e2"))
            device.settle()
            assertTrue(device.screen(), device.top is BookDetailActivity && "El sol y la luna" in device.texts())

            // Another in-app book opens over it; back on the first, a turn of the device keeps its book
            (device.top as InAppNotificationButtonListener).onInAppButtonClick(hashMapOf("open_book_detail" to "6f1c2a10-0001-4c1e-9a00-0000000000e3"))
            device.settle()
            assertTrue(device.screen(), "The Little Red Fox" in device.texts())
            device.back().rotate()
            assertTrue(device.screen(), device.top is BookDetailActivity && "El sol y la luna" in device.texts() && "The Little Red Fox" !in device.texts())
        } finally {
            server.stop()
        }
    }

    private fun texts(view: View): List<String> =
        listOfNotNull((view as? TextView)?.text?.toString()) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertTrue(condition())
    }
}
