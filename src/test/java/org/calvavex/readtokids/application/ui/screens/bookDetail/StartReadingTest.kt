/*
 * Checks the offline path of the detail screen. An undownloaded book refuses to open, and a save
 * is stored locally with synchronization "0" while the server gets no user book. Back online, the
 * book downloads and opens in the reader, and the server marks it in progress. Offline again, with
 * the server stopped, the downloaded book still opens.
 */
package org.calvavex.readtokids.application.ui.screens.bookDetail

import host.DeviceRunner
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive
import org.calvavex.readtokids.application.ui.screens.reader.BSHReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import server.StandInServer
import server.str

@RunWith(DeviceRunner::class)
class StartReadingTest {
    @Test
    fun offlineABookIsSavedForSyncAndOpensOnlyOnceDownloaded() {
        val server = StandInServer().start()
        try {
            val device = guestAtHome().click("Animals").click("The Little Red Fox")
            assertTrue(device.screen(), device.top is BookDetailActivity && device.texts().containsAll(listOf("The Little Red Fox", "Ana Lopez", "Download")))

            // Offline, the book isn't downloaded: it doesn't open; saving it is kept for the sync job
            server.stop()
            device.network(connected = false).click("Start reading")
            assertTrue(device.screen(), "This book isn't downloaded. Connect to the internet to read it." in device.texts())
            device.click("OK").click("Save")
            // The server has no user books because the save could not reach it.
            assertTrue(device.screen(), "Saved" in device.texts() && server.userApi.userBooks().isEmpty())
            assertEquals(listOf(listOf("1", "0")), rows("user-sdk-sync-db.db", "SELECT inMyBooks, synchronization FROM UserBooksDb WHERE bookId = ?", FOX))

            // Online: downloaded, then read; the stand-in's user book is in progress
            server.start()
            device.network(connected = true).click("Download").click("Start reading")
            assertTrue(device.screen(), device.top is BSHReaderActivity)
            // single throws unless opening the book left exactly one user book for FOX.
            assertEquals(true, server.userApi.userBooks().single { it.str("bookId") == FOX }.getValue("inProgress").jsonPrimitive.boolean)

            // Offline with the backend stopped, the downloaded book opens
            server.stop()
            // Going back from the reader returns to the detail screen, where Start reading is
            // tapped again.
            device.network(connected = false).back().click("Start reading")
            assertTrue(device.screen(), device.top is BSHReaderActivity)
        } finally {
            server.stop()
        }
    }
}
