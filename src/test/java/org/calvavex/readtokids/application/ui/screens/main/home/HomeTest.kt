package org.calvavex.readtokids.application.ui.screens.main.home

import android.content.Intent
import android.widget.TextView
import host.Device
import host.DeviceRunner
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.screens.allBooks.ViewAllBooksActivity
import org.calvavex.readtokids.application.ui.screens.countrySelector.CountrySelectorActivity
import org.calvavex.readtokids.application.ui.screens.main.MainActivity
import org.calvavex.readtokids.application.ui.screens.vroom.tipOfTheDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import server.StandInServer

@RunWith(DeviceRunner::class)
class HomeTest {
    @Test
    fun guestRetriesHomeThenBrowsesShelvesCategoryPagesBannersViewAllAndCountries() {
        val server = StandInServer().takeDown("/v1/categories/tree").start()
        try {
            val device = Device().apply { quietMillis = 500 }.launch()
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

            for (shelf in listOf("All languages", "All ages", "Our picks", "Read along", "Bedtime stories", "Suggested for you", "Tip of the day", tipOfTheDay, "New books"))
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
            device.back()

            // Five two-finger taps on the Profile tab open the country selector; a forced country is
            // sent from then on
            device.click("Profile").twoFingerTap(5)
            assertTrue(device.screen(), device.top is CountrySelectorActivity)
            device.fill("Country code" to "TZ").click("OK")
            // The screen is recreated for the new country; Home may load before Main has the user
            // info for it (the app's own race), and then its Retry loads it
            device.click("Home")
            if ((device.find("Our picks", "Retry") as TextView).text == "Retry") device.click("Retry").find("Our picks")
            assertTrue(server.requests.last { it.startsWith("GET /v1/client/user_info?") }.contains("country=TZ"))
            assertTrue(server.requests.last { it.startsWith("GET /v1/banners/active?") }.contains("country=TZ"))
            // Tanzania's banner is a link: it leaves the app for the browser
            device.click(R.id.banner_container)
            assertEquals(Intent.ACTION_VIEW, device.leftApp.last().action)
            assertEquals("https://www.app-maker.example/parents", device.leftApp.last().dataString)
            // Blank returns to detection: the country detected at the start
            device.click("Profile").twoFingerTap(5).fill("Country code" to "").click("OK")
            device.click("Home")
            device.find("Our picks")
            fun country(request: String) = request.substringAfter("country=").substringBefore("&")
            val detected = country(server.requests.first { it.startsWith("GET /v1/client/user_info?") })
            assertTrue(detected != "TZ" && country(server.requests.last { it.startsWith("GET /v1/client/user_info?") }) == detected)
        } finally {
            server.stop()
        }
    }
}
