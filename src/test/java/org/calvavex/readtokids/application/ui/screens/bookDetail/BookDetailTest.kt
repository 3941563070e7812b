/*
 * Drives the app as a guest through one book's detail screen in a single session: save, download,
 * complete an activity, share, then remove the download and unsave from My books. After each step
 * it checks the screen's texts, the app's SQLite databases (read through rows) and the server's
 * user book. Each step depends on what the earlier ones left behind: Remove appears only after
 * Download, and My books lists the book only after Save. The server is started first and stopped
 * in finally, so it stops even when an assertion fails.
 */
package org.calvavex.readtokids.application.ui.screens.bookDetail

import android.content.Intent
import android.view.View
import host.Device
import host.DeviceRunner
import java.io.File
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive
import org.calvavex.readtokids.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import server.StandInServer
import server.str

@RunWith(DeviceRunner::class)
class BookDetailTest {
    /** Whether the card of the activity titled [title] shows its done mark. */
    private fun isShownDone(device: Device, title: String) = generateSequence(device.find(title)) { it.parent as? View }
        .first { it.findViewById<View>(R.id.book_activity_completed_iv) != null }.findViewById<View>(R.id.book_activity_completed_iv).isShown

    @Test
    fun guestSeesDetailsSavesDownloadsCompletesAnActivitySharesThenRemovesAndUnsavesFromMyBooks() {
        val server = StandInServer().start()
        // single throws unless the server holds exactly one user book for FOX, so the check also
        // fails on a missing or duplicated entry.
        fun inMyBooks() = server.userApi.userBooks().single { it.str("bookId") == FOX }.getValue("inMyBooks").jsonPrimitive.boolean
        // The LIKE pattern matches every cache key that begins with the book id and a slash; rows
        // returns the blob values as ByteArray.
        fun cached() = rows("reader.cache.db", "SELECT key, value FROM cache WHERE key LIKE ?", "$FOX/%")
        try {
            val device = guestAtHome().click("The Little Red Fox")
            // containsAll checks only that these texts are present, not their order or position.
            assertTrue(device.screen(), device.top is BookDetailActivity && device.texts().containsAll(listOf(
                "The Little Red Fox", "First words", "31", "240", "Read aloud available", "A little red fox wakes up and finds a friend by the river.",
                "Ana Lopez", "Calvavex Press", "Draw the fox", "Talk about friends",
            )))

            // Save: the stand-in's user book is in My books, and so is the app's, synchronized
            device.click("Save")
            assertTrue(device.screen(), "Saved" in device.texts() && inMyBooks())
            // rows reads non-blob columns with getString, so both flags come back as the text "1";
            // an offline save leaves synchronization at "0".
            assertEquals(listOf(listOf("1", "1")), rows("user-sdk-sync-db.db", "SELECT inMyBooks, synchronization FROM UserBooksDb WHERE bookId = ?", FOX))

            // Download: every resource of the EPUB decrypted in the reader's cache, the book marked downloaded
            device.click("Download")
            assertTrue(device.screen(), "Remove" in device.texts())
            val epub = File("stubs/server/data/epubs/$FOX")
            // The expected list holds every file of the unpacked EPUB except mimetype, as paths
            // relative to its folder.
            val files = epub.walkTopDown().filter { it.isFile && it.name != "mimetype" }.map { it.relativeTo(epub).path }.sorted().toList()
            // Each cache key has a prefix before the first colon, and substringAfter strips it.
            // Sorting both lists makes the comparison independent of order, and exact equality
            // means no resource is missing or extra.
            assertEquals(files, cached().map { (it[0] as String).substringAfter(":") }.sorted())
            // Each cached value must match the file on disk byte for byte, so the cache holds the
            // plain content.
            cached().forEach { (key, value) -> assertArrayEquals(key as String, File(epub, key.substringAfter(":")).readBytes(), value as ByteArray) }
            assertEquals(listOf(listOf(FOX, "3")), rows("user-library-db.db", "SELECT bookId, bookVersion FROM BookUserDb"))

            // An activity: completed, stored for the sync job and shown done; another one closed
            device.click("Draw the fox")
            assertTrue(device.screen(), "Before reading, draw a fox with a long red tail." in device.texts())
            device.click("Mark as done")
            // Only one row appears: opening and closing the other activity adds nothing.
            assertEquals(listOf(listOf("11", FOX, "0")), rows("user-sdk-sync-db.db", "SELECT bookActivityId, bookId, sync FROM BookActivityDb"))
            assertTrue(device.screen(), isShownDone(device, "Draw the fox"))
            device.click("Talk about friends")
            assertTrue(device.screen(), "Who are your friends? What do you like to play together?" in device.texts())
            device.click("Close")
            // Closing the activity returns to the detail screen, whose screen() string starts with
            // the activity's class name.
            assertTrue(device.screen(), device.screen().startsWith("BookDetailActivity:"))

            // Share: the dynamic link service can't be reached, so the store link is shared
            device.click("Share")
            // single also asserts that exactly one intent left the app.
            val shared = device.leftApp.single()
            assertEquals(Intent.ACTION_SEND, shared.action)
            assertEquals("Let's read \"The Little Red Fox\" together! Open it here: http://play.google.com/store/apps/details?id=org.calvavex.readtokids",
                shared.getStringExtra(Intent.EXTRA_TEXT))

            // My books shows the saved and downloaded book; from there, remove the download and unsave it
            device.back().click("My books")
            // The filter keeps only these three texts, in on-screen order, so the title following
            // each heading shows the book in both sections.
            assertEquals(device.screen(), listOf("Your favorites", "The Little Red Fox", "Downloaded books", "The Little Red Fox"),
                device.texts().filter { it in listOf("Your favorites", "Downloaded books", "The Little Red Fox") })
            device.click("The Little Red Fox")
            // The done mark is still there after leaving and reopening the screen, and the
            // activity that was only closed stays unmarked.
            assertTrue(device.screen(), isShownDone(device, "Draw the fox") && !isShownDone(device, "Talk about friends"))
            device.click("Remove").click("OK")
            assertTrue(device.screen(), "Download" in device.texts())
            // Removing the download clears both the book's cached resources and its library row.
            assertEquals(emptyList<Any>(), cached())
            assertEquals(emptyList<Any>(), rows("user-library-db.db", "SELECT bookId FROM BookUserDb"))
            device.click("Saved")
            assertTrue(device.screen(), "Save" in device.texts() && !inMyBooks())
            device.back()
            // After the unsave, going back to My books no longer lists the book.
            assertTrue(device.screen(), "Your favorites" in device.texts() && "The Little Red Fox" !in device.texts())
        } finally {
            server.stop()
        }
    }
}
