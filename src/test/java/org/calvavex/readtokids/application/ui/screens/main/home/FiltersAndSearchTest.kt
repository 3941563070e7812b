/*
 * Checks, as a guest on a simulated device, that the grade and book-language filters are blocked
 * offline, saved to the user API, and narrow the home shelves. It also checks that they carry into
 * a category's View all screen, and that search sends its term and shows a not-found row.
 * Assertions read server.requests, strings of method, path and query, counting preference saves
 * and matching query parameters. The counts build up over the whole test, so each expected number
 * includes the saves made before it.
 */
package org.calvavex.readtokids.application.ui.screens.main.home

import host.Device
import host.DeviceRunner
import org.calvavex.readtokids.application.ui.screens.allBooks.ViewAllBooksActivity
import org.calvavex.readtokids.application.ui.screens.search.BookSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import server.StandInServer

@RunWith(DeviceRunner::class)
class FiltersAndSearchTest {
    @Test
    fun guestFiltersBooksByGradeAndLanguageThenSearches() {
        val server = StandInServer().start()
        try {
            val device = Device().apply { quietMillis = 500 }.launch()
            device.click("English").click("Continue").click("Continue").answerPermissions(grant = true)
            device.click("Read without an account").answerPermissions(grant = true)
            device.find("Our picks")

            // Offline, the filters and the search can't be changed
            device.network(connected = false).click("All ages")
            device.find("You can't change this while you are offline. Connect to the internet and try again.")
            device.click("OK").click("Search")
            device.find("You need an internet connection to do this. Please connect and try again.")
            // The connection is restored before the filter steps, which need the server.
            device.click("OK").network(connected = true)

            // A grade, then a book language: each is saved, and the shelves reload filtered
            device.click("All ages").click("Ages 3 to 5")
            device.find("Ages 3 to 5")
            // Each filter change saves once, so the grade alone gives one post.
            assertEquals(1, server.requests.count { it.startsWith("POST /user-api/user/projectPreferences") })
            // Ages 3 to 5 goes out as grade_id=1 on the featured-books query.
            assertTrue(server.requests.any { it.startsWith("GET /v1/featured/books?") && "grade_id=1" in it })
            device.click("All languages").click("English")
            device.find("English")
            assertEquals(2, server.requests.count { it.startsWith("POST /user-api/user/projectPreferences") })
            // The language adds a second save and language=eng while grade_id=1 stays, so the two
            // filters combine in one query.
            assertTrue(server.requests.any { it.startsWith("GET /v1/featured/books?") && "grade_id=1" in it && "language=eng" in it })
            device.find("The Little Red Fox")
            // Titles from the unfiltered shelves must be gone once both filters apply.
            assertTrue(device.screen(), listOf("El sol y la luna", "The Big Green Tree").none { it in device.texts() })

            // View all keeps the filters; "all" choices there widen its list again
            device.click("Animals")
            device.find("The Little Red Fox")
            // Mi perro Max is absent while the filters hold, so its later appearance shows that
            // the list widened.
            assertTrue(device.screen(), device.top is ViewAllBooksActivity && "Mi perro Max" !in device.texts())
            device.click("Ages 3 to 5").click("All ages")
            device.click("English").click("All languages")
            device.find("Mi perro Max")
            // Four saves in all: two on Home and two from the "all" choices on View all.
            assertEquals(4, server.requests.count { it.startsWith("POST /user-api/user/projectPreferences") })
            // The last category query carries neither parameter, so an "all" choice drops the
            // parameter rather than sending it.
            assertTrue(server.requests.last { it.startsWith("GET /v1/categories/animals/books?") }.let { "grade_id" !in it && "language" !in it })
            device.back()

            // Search: the stand-in's matches, or the not-found row
            device.click("Search").fill("Search for books" to "fox").pressKeyboardAction()
            device.find("The Little Red Fox")
            // Search hits the books endpoint with the term as search=fox.
            assertTrue(device.top is BookSearchActivity && server.requests.any { it.startsWith("GET /v1/books?") && "search=fox" in it })
            device.fill("Search for books" to "zebra").pressKeyboardAction()
            // A term with no match shows the not-found row instead of a list.
            device.find("We couldn't find that book")
        } finally {
            server.stop()
        }
    }
}
