package org.calvavex.reader.android.ui

import host.Device
import host.DeviceRunner
import org.calvavex.reader.android.R
import org.calvavex.reader.booksession.model.BookSession
import org.calvavex.reader.globalsession.model.GlobalSession
import org.calvavex.readtokids.application.ui.screens.finishBook.FinishBookActivity
import org.calvavex.readtokids.application.ui.screens.reader.BSHTocReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/** Reading the book with an NCX and SMIL narration (El sol y la luna) from the app's start: reader jobs 1-5, 7, 8 and 11. */
@RunWith(DeviceRunner::class)
class NarratedBookTest {
    private val book = "6f1c2a10-0002-4c1e-9a00-0000000000e2"

    private fun events(name: String) = analyticsEvents().filter { "eventName: $name," in it }

    @Test
    fun guestListensToTheNarrationAndReadsToTheEnd() {
        val server = StandInServer().start()
        try {
            val device = Device().apply { quietMillis = 400 }.openBookDetailAsGuest("El sol y la luna")
            device.click("Start reading").waitForDocument(1)
            val (url, page) = device.webView().served.single()
            assertEquals("http://epub-reader.local/OEBPS/cap1.xhtml", url)
            assertTrue(page!!.decodeToString(), "El sol sale por la mañana" in page.decodeToString() && "asset/js/epub.js" in page.decodeToString())

            // The page's narration (its SMIL overlay) plays in ExoPlayer at once, autoplay being on by default, to its end
            device.layOut(pages = 1, screenText = "El sol sale por la mañana y dice: «¡Hola, niños!»")
            device.waitFor("narration") { events("AudioPause").isNotEmpty() }
            assertTrue(server.requests.toString(), server.servedResource("$book/2", "OEBPS/audio/cap1.wav"))
            assertTrue(events("AudioPlay").toString(), "total_duration_in_millis: \"600\"" in events("AudioPlay").single() && "audio_file: \"OEBPS/audio/cap1.wav\"" in events("AudioPlay").single())
            assertTrue(events("AudioPause").toString(), "progress_in_millis: \"600\"" in events("AudioPause").single())

            // Seek to the middle, mute; autoplay off is saved in the global session
            device.tapPage(180).slide(R.id.seek_bar, 0.5f)
            val seekTo = Regex("progress_in_millis: \"(\\d+)\"").find(events("AudioSeek").single())!!.groupValues[1].toInt()
            assertTrue(events("AudioSeek").toString(), "starting_point_in_millis: \"600\"" in events("AudioSeek").single() && seekTo in 250..350)
            // The narration had ended: from the new point it plays on, and that play is reported
            device.waitFor("play after the seek") { events("AudioPlay").size == 2 }
            device.click(R.id.volume_btn)
            assertTrue(events("ToggleMute").toString(), "muted: \"true\"" in events("ToggleMute").single())
            device.click(R.id.options_btn).click("Play automatically")
            device.waitFor("autoplay saved") { stored("globalSession", "global.session", GlobalSession.serializer())?.audioAutoPlay == false }
            assertTrue(events("AutoPlayerSettingChanged").toString(), "is_autoplayer_on: \"false\"" in events("AutoPlayerSettingChanged").single())

            // Read aloud: the device has no Spanish voice, so the code's unsupported-language path
            device.click("Read aloud")
            assertEquals("Read aloud doesn't support this language.", ShadowToast.getTextOfLatestToast())
            assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown)

            // Contents from the NCX; choosing an entry opens it, and the progress is saved
            device.click("Reading options").click("Contents")
            assertEquals(device.screen(), BSHTocReaderActivity::class.java, device.top?.javaClass)
            assertEquals(listOf("Contents", "El sol", "La luna"), device.texts())
            device.click("La luna").waitForDocument(2).layOut(pages = 1, screenText = "La luna sale por la noche y dice: «¡Buenas noches!»")
            assertEquals("http://epub-reader.local/OEBPS/cap2.xhtml", device.webView().served.last().first)
            device.waitFor("progress saved") { stored("bookSession", "$book/2", BookSession.serializer())?.href == "OEBPS/cap2.xhtml" }

            // Back a chapter, then reopened: at the saved chapter, with the narration loaded but not playing (autoplay off restored)
            device.tapPage(10).waitForDocument(3).layOut(pages = 1, screenText = "El sol sale por la mañana y dice: «¡Hola, niños!»")
            device.waitFor("progress saved") { stored("bookSession", "$book/2", BookSession.serializer())?.href == "OEBPS/cap1.xhtml" }
            val loadedPaused = events("AudioPause").count { "progress_in_millis: \"0\"" in it }
            device.back().click("Start reading").waitForDocument(1).layOut(pages = 1, screenText = "El sol sale por la mañana y dice: «¡Hola, niños!»")
            assertEquals("http://epub-reader.local/OEBPS/cap1.xhtml", device.webView().served.single().first)
            device.waitFor("narration loaded") { events("AudioPause").count { "progress_in_millis: \"0\"" in it } > loadedPaused }
            assertEquals(events("AudioPlay").toString(), 2, events("AudioPlay").size)
            device.tapPage(180).click(R.id.play_pause_btn)
            assertTrue(events("AudioPlay").toString(), "progress_in_millis: \"0\"" in events("AudioPlay").last())

            // The next chapter, then past its last page: the finish screen, and the progress is cleared
            device.tapPage(350).waitForDocument(2).layOut(pages = 1, screenText = "Fin.").tapPage(350)
            assertEquals(device.screen(), FinishBookActivity::class.java, device.top?.javaClass)
            device.waitFor("progress cleared") { stored("bookSession", "$book/2", BookSession.serializer()) == null }
            assertTrue(events("BookRead").toString(), events("BookRead").size >= 4 && events("BookRead").all { "book_id: \"$book\"" in it })
        } finally {
            server.stop()
        }
    }
}
