/*
 * A guest finds a book through Search and reaches its finish screen twice. The first answer likes
 * the book; the second, "No", unlikes it while the finished flag stays set. Each time the server's
 * user book flags are checked, an activity done on the finish screen is checked in the local sync
 * table, and My books at the end lists the book as finished.
 */
package org.calvavex.readtokids.application.ui.screens.finishBook

import host.Device
import host.DeviceRunner
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive
import org.calvavex.reader.android.ReaderAndroid
import org.calvavex.readtokids.application.ui.screens.bookDetail.BookDetailActivity
import org.calvavex.readtokids.application.ui.screens.bookDetail.FOX
import org.calvavex.readtokids.application.ui.screens.bookDetail.guestAtHome
import org.calvavex.readtokids.application.ui.screens.bookDetail.rows
import org.calvavex.readtokids.application.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import server.str

@RunWith(DeviceRunner::class)
class FinishBookTest {
    @Test
    fun guestFinishesABookFoundBySearchLikesItDoesAnActivityThenUnlikesItOnTheNextFinishAndFindsItOnMyBooks() {
        val server = StandInServer().start()
        // single fails unless the server holds exactly one user book for FOX.
        fun userBook(): JsonObject = server.userApi.userBooks().single { it.str("bookId") == FOX }
        fun JsonObject.flag(name: String) = getValue(name).jsonPrimitive.boolean
        // The reader starts the finish screen it was given when the book ends
        fun finishReading(device: Device) = device.click("Start reading").apply {
            // After Start reading the reader is on top, so the finish screen opens over it; settle
            // lets it come up before the checks.
            top!!.startActivityForResult(ReaderAndroid.finishBookIntent, 1001)
            settle()
        }
        try {
            val device = guestAtHome().click("Search").fill("Search for books" to "fox").pressKeyboardAction().click("The Little Red Fox")
            assertTrue(device.screen(), device.top is BookDetailActivity && device.texts().containsAll(listOf("The Little Red Fox", "Ana Lopez")))

            finishReading(device)
            assertTrue(device.screen(), device.top is FinishBookActivity && device.texts().containsAll(listOf("The Little Red Fox", "Talk about friends")))
            // The finish screen lists only "Talk about friends", and the server already has the
            // book as finished when the screen shows.
            assertTrue(device.screen(), "Draw the fox" !in device.texts() && userBook().flag("finished"))
            device.click("Yes")
            assertEquals("Thanks for telling us!", ShadowToast.getTextOfLatestToast())
            assertTrue(userBook().flag("liked"))

            device.click("Talk about friends").click("Mark as done")
            // Exactly one row: the activity id is "12" and its sync flag is "0".
            assertEquals(listOf(listOf("12", FOX, "0")), rows("user-sdk-sync-db.db", "SELECT bookActivityId, bookId, sync FROM BookActivityDb"))

            device.click("Continue")
            assertTrue(device.screen(), device.top is MainActivity)
            // The book is opened again from Home, so the second finish starts from a fresh detail
            // screen.
            finishReading(device.click("The Little Red Fox"))
            device.click("No")
            // "No" clears liked but does not undo finished.
            assertTrue(!userBook().flag("liked") && userBook().flag("finished"))

            // My books lists what the user finished
            device.click("Continue").click("My books")
            assertTrue(device.screen(), device.texts().containsAll(listOf("Books finished", "The Little Red Fox")))
        } finally {
            server.stop()
        }
    }
}
