/*
 * Follows one guest through a whole reading session of a two-chapter book. The first chapter is
 * checked as the HTML the app hands its web view, and display settings are checked in the web
 * view, the window and the stored global session. Progress is saved, then restored when the book
 * is reopened. Links and page turns cross chapter boundaries, and finishing clears the progress.
 * Each step depends on the state the one before left, and the analytics checks at the end cover
 * events from the whole run.
 */
package org.calvavex.reader.android.ui

import android.view.WindowManager
import host.Device
import host.DeviceRunner
import org.calvavex.reader.android.R
import org.calvavex.reader.android.view.CheckableImageButton
import org.calvavex.reader.booksession.model.BookSession
import org.calvavex.reader.globalsession.model.GlobalSession
import org.calvavex.readtokids.application.ui.screens.finishBook.FinishBookActivity
import org.calvavex.readtokids.application.ui.screens.reader.BSHReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import server.StandInServer

/** Reading The Little Red Fox from the app's start: reader jobs 1-4, 9 and 11. */
@RunWith(DeviceRunner::class)
class ReadingTest {
    /**
     * The book id is used in server resource keys and, with /3 appended, as the key of the stored
     * book session.
     */
    private val book = "6f1c2a10-0001-4c1e-9a00-0000000000e3"

    @Test
    fun guestReadsChangesSettingsReopensAndFinishesTheBook() {
        val server = StandInServer().start()
        try {
            val device = Device().apply { quietMillis = 400 }.openBookDetailAsGuest("The Little Red Fox")

            // Render: the spine's first document, served through the app's interceptor with its script and style
            device.click("Start reading").waitForDocument(1)
            assertEquals(device.screen(), BSHReaderActivity::class.java, device.top?.javaClass)
            // single() requires exactly one document to have been served so far; the pair holds
            // its URL and body bytes.
            val (url, page) = device.webView().served.single()
            assertEquals("http://epub-reader.local/OEBPS/chapter1.xhtml", url)
            val html = page!!.decodeToString()
            // The served body must carry the chapter text, the reader script and a white theme
            // call, so the app has wrapped the chapter before the web view sees it.
            assertTrue(html, "<h1>The fox wakes up</h1>" in html && "asset/js/epub.js" in html && "ReaderJs.setTheme(\"#FFFFFF\"" in html)
            // Images carry data-src, and the page has a style element with the theme id.
            assertTrue(html, "<img data-src=\"images/fox.png\"" in html && "id='WRReaderThemeStyle'" in html)
            assertTrue(server.requests.toString(), server.servedResource("$book/3", "OEBPS/chapter1.xhtml"))
            // In this test a tap at x 10 turns back, one at 350 turns forward, and one at 180
            // brings up the page info checked next.
            device.layOut(pages = 2, screenText = "The sun comes up over the hill.").tapPage(180)
            assertTrue(device.screen(), "The fox wakes up" in device.texts() && "Page 1 of 2" in device.texts())

            // Font, size, theme and brightness: applied to the page and kept in the global session
            device.click("Reading options").click("Display").click(R.id.night_profile_btn).slide(R.id.brightness_sb, 0.8f)
            device.click("Lora").page(2).click("Big").page(2)

            // The page's script, style and libraries that the chapter names, and the chosen font, served from the app's assets
            val assets = Regex("(?:src|href)='(http://epub-reader.local/asset/[^']+)'").findAll(html).map { it.groupValues[1] }.toList() +
                "http://epub-reader.local/asset/fonts/Lora-Regular.ttf"
            assets.forEach { device.webView().request(it) }
            device.waitFor("the page's sub-resources") { device.webView().subresources.size == assets.size }
            // Nine in all: eight named by the chapter plus the font.
            assertEquals(9, assets.size)
            // Every asset must come back with a body; any null or empty one shows up by URL in the
            // failure.
            assertEquals(emptySet<String>(), device.webView().subresources.filterValues { it == null || it.isEmpty() }.keys)
            val scripts = device.webView().scripts
            // The night theme is applied with three colours, and the font is named by its file.
            assertTrue(scripts.toString(), "ReaderJs.setTheme(\"#000000\",\"#E0E0E0\",\"#8AB4F8\")" in scripts && "ReaderJs.setFont(\"Lora-Regular.ttf\")" in scripts)
            // Big text shows as a 160 percent text zoom on the web view.
            assertEquals(160, device.webView().view.settings.textZoom)
            assertEquals(0.8f, device.top!!.window.attributes.screenBrightness)
            // Settings reach the store asynchronously, so the test waits for the brightness before
            // comparing the whole session.
            device.waitFor("settings saved") { stored("globalSession", "global.session", GlobalSession.serializer())?.brightness == 0.8f }
            assertEquals(GlobalSession(true, "NIGHT", "LORA", "BIG", 0.8f, true), stored("globalSession", "global.session", GlobalSession.serializer()))

            // The next page; the progress is saved
            device.tapPage(350)
            // Moving from page 1 to page 2 of two gives progress 0.5, stored with the chapter's
            // href.
            device.waitFor("progress saved") { stored("bookSession", "$book/3", BookSession.serializer())?.progress == 0.5f }
            assertEquals("OEBPS/chapter1.xhtml", stored("bookSession", "$book/3", BookSession.serializer())?.href)

            // Reopened: the saved settings are restored and the book opens at the saved page
            device.back().click("Start reading").waitForDocument(1)
            // After going back and reopening, the night button starts checked, so the settings
            // were read back.
            assertTrue(device.screen(), device.top!!.findViewById<CheckableImageButton>(R.id.night_profile_btn).isChecked)
            // The reopened chapter is served again with the saved theme and font already in it.
            val reopened = device.webView().served.single().second!!.decodeToString()
            assertTrue(reopened, "ReaderJs.setTheme(\"#000000\",\"#E0E0E0\",\"#8AB4F8\")" in reopened && "ReaderJs.setFont(\"Lora-Regular.ttf\")" in reopened)
            assertEquals(160, device.webView().view.settings.textZoom)
            assertEquals(0.8f, device.top!!.window.attributes.screenBrightness)
            // The middle tap must show page 2 of 2, the saved position, not the chapter's start.
            device.layOut(pages = 2, screenText = "Where will she go today?").tapPage(180)
            assertTrue(device.screen(), "Page 2 of 2" in device.texts())

            // An internal link opens its chapter; back from a chapter's first page goes to the previous chapter's end
            device.webView().bridge("ReaderApp", "onLinkClick", "http://epub-reader.local/OEBPS/chapter2.xhtml")
            device.waitForDocument(2).layOut(pages = 1, screenText = "By the river the fox meets a small grey rabbit.").tapPage(180)
            assertEquals("http://epub-reader.local/OEBPS/chapter2.xhtml", device.webView().served.last().first)
            assertTrue(device.screen(), "The fox finds a friend" in device.texts() && "Page 1 of 1" in device.texts())
            // Turning back from chapter two's only page loads chapter one again as a third
            // document and places the reader on its last page.
            device.tapPage(10).waitForDocument(3).layOut(pages = 2, screenText = "Where will she go today?").tapPage(180)
            assertTrue(device.screen(), "The fox wakes up" in device.texts() && "Page 2 of 2" in device.texts())

            // Forward into the next chapter, at its start
            device.tapPage(350).waitForDocument(4).layOut(pages = 1, screenText = "The end.")
            // The fourth document is chapter two again, reached by turning forward from chapter
            // one's end.
            assertEquals("http://epub-reader.local/OEBPS/chapter2.xhtml", device.webView().served.last().first)

            // Past the last page: the finish screen, and the progress is cleared
            device.tapPage(350)
            // Turning past the only page of the last chapter opens the finish screen instead of
            // another document.
            assertEquals(device.screen(), FinishBookActivity::class.java, device.top?.javaClass)
            // Finishing removes the stored book session; the wait ends once reading it gives null.
            device.waitFor("progress cleared") { stored("bookSession", "$book/3", BookSession.serializer()) == null }

            // Reading analytics: the page reads and the option choices, with the book's data
            val events = analyticsEvents()
            // Each of the four pages read must have logged a BookRead event whose last sentence is
            // that page's text, with the book id and a spine size of 2.
            for (text in listOf("The sun comes up over the hill.", "Where will she go today?", "By the river the fox meets a small grey rabbit.", "The end.")) {
                assertTrue(events.toString(), events.any {
                    "eventName: BookRead," in it && "screen_last_sentence: \"$text\"" in it && "book_id: \"$book\"" in it && "book_spine_size: \"2\"" in it
                })
            }
            assertTrue(events.toString(), events.any { "eventName: OpenReaderOptions," in it && "menu_option: \"display\"" in it && "book_title: \"The Little Red Fox\"" in it })
            // Every display option changed above must have logged its own event tagged with the
            // book id.
            for (event in listOf("BackgroundColorChange", "ChangeFontType", "ChangeFontSize", "BrightnessChange")) {
                assertTrue(events.toString(), events.any { "eventName: $event," in it && "book_id: \"$book\"" in it })
            }
        } finally {
            server.stop()
        }
    }
}
