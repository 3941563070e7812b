package org.calvavex.readtokids.application.ui.screens.main.home

import host.Device
import host.DeviceRunner
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.screens.allBooks.ViewAllBooksActivity
import org.calvavex.readtokids.application.ui.screens.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import server.StandInServer

@RunWith(DeviceRunner::class)
class HomeTest {
    @Test
    fun guestRetriesHomeThenBrowsesShelvesCategoryPagesBannerAndViewAll() {
        val server = StandInServer().takeDown("/v1/categories/tree").start()
        try {
            val device = Device(quietMillis = 500).launch()
            device.click("English").click("Continue").click("Continue").answerPermissions(grant = true)
            device.click("Read without an account").answerPermissions(grant = true)
            device.find("Something went wrong. Please try again.")
            assertTrue(device.screen(), device.top is MainActivity)

            // Retry once the backend is back: the shelves of the seed catalogue
            server.recover()
            device.click("Retry")

            // A book-list banner opens its books
            device.click(R.id.banner_container)
            device.find("The Little Red Fox")
            device.find("Counting Stars")
            assertTrue(device.screen(), device.top is ViewAllBooksActivity && "Read together tonight" in device.texts() && "El sol y la luna" !in device.texts())
            device.back()

            for (shelf in listOf("All languages", "All ages", "Our picks", "Read along", "Bedtime stories", "Suggested for you", "Tip of the day", "Goodnight, room", "New books"))
                device.find(shelf)

            // The fourth top-level category comes with the second page of category shelves
            assertTrue(server.requests.none { it.startsWith("GET /v1/categories/colours/books") })
            device.find("Colours")
            device.find("Crimson")
            assertTrue(server.requests.any { it.startsWith("GET /v1/categories/colours/books?offset=0&limit=11") })

            // View all of the new books pages as the list scrolls: 20 a page, the 21st (Slate by
            // either of the app's weekly sorts) comes with the second page
            device.find("New books")
            device.click("More")
            device.find("Slate")
            assertTrue(device.screen(), device.top is ViewAllBooksActivity && device.texts().first() == "New books")
            assertTrue(server.requests.any { it.startsWith("GET /v1/books?offset=20&limit=20") })
        } finally {
            server.stop()
        }
    }
}
