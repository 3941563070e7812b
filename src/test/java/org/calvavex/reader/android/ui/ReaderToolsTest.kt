/*
 * Drives a guest from book detail through four reader tools in one test against a local server.
 * The test opens the first chapter, then plays the page's script by calling the web view bridge
 * and answering its JavaScript queries. It checks the screens, server requests and analytics
 * events that follow. The tools run in a fixed order on one device, so each step starts from the
 * state the one before left. The server is stopped in a finally block whatever fails.
 */
package org.calvavex.reader.android.ui

import android.view.View
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import host.Device
import host.DeviceRunner
import org.calvavex.reader.android.R
import org.calvavex.readtokids.application.ui.screens.reader.BSHTocReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/** The reader's tools on The Little Red Fox (the book with a nav document) from the app's start: image zoom, dictionary, read aloud and contents (reader jobs 5, 6, 7 and 10). */
@RunWith(DeviceRunner::class)
class ReaderToolsTest {
    /**
     * Selects text in the web view and taps Meaning, then answers the page's selection query with
     * the given text as a JSON string literal, so the app sees exactly that selection. Settling
     * after the click and again after the answer lets the resulting dialog or toast appear before
     * the caller checks it.
     */
    private fun Device.lookUp(selection: String): Device {
        webView().select()
        settle().click("Meaning")
        webView().answer("(function(){return window.getSelection().toString()})()", "\"$selection\"")
        return settle()
    }

    @Test
    fun guestZoomsAnImageLooksWordsUpHasThePageReadAloudAndUsesTheContents() {
        val server = StandInServer().start()
        try {
            val device = Device().apply { quietMillis = 400 }.openBookDetailAsGuest("The Little Red Fox")
            device.click("Start reading").waitForDocument(1).layOut(pages = 2, screenText = "The sun comes up over the hill.")

            // Image zoom: the fox image, fetched from the book, full screen; a tap closes it
            device.webView().bridge("ReaderApp", "onImageClick", "http://epub-reader.local/OEBPS/images/fox.png")
            // The zoom view is looked up on the activity now on top, which is where the bridge
            // call has opened it.
            val image = device.top!!.findViewById<SubsamplingScaleImageView>(R.id.photo_viewer_iv)
            // The image decodes asynchronously, so the test waits until the view is shown and has
            // a source width above zero before reading its size.
            device.waitFor("the image") { image.isShown && image.sWidth > 0 }
            // The decoded source must have the served image's full 48 by 32 pixels.
            assertEquals(48 to 32, image.sWidth to image.sHeight)
            // The image must have been fetched from the book's resources on the server, keyed by
            // book id plus /3; the request log is the failure message.
            assertTrue(server.requests.toString(), server.servedResource("6f1c2a10-0001-4c1e-9a00-0000000000e3/3", "OEBPS/images/fox.png"))
            device.click(R.id.photo_viewer_iv)
            // A tap on the zoomed image hides the full-screen container.
            assertEquals(View.GONE, device.top!!.findViewById<View>(R.id.full_screen_iv).visibility)
            assertTrue(analyticsEvents().any { "eventName: ImageZoom," in it && "selected_image: \"OEBPS/images/fox.png\"" in it })
            assertTrue(analyticsEvents().any { "eventName: ImageClosed," in it && "selected_image: \"OEBPS/images/fox.png\"" in it })

            // Dictionary: a selected word's meanings from the (stand-in) Oxford Dictionaries API; a word it lacks; two words
            device.lookUp("fox")
            // The word and the definitions field go in the query string, and the request must have
            // got a 200.
            assertTrue(server.requests.toString(), "GET /oxford/words/en?q=fox&fields=definitions 200" in server.requests)
            assertTrue(device.screen(), "noun" in device.texts() && device.texts().any { it.startsWith("• A wild animal of the dog family") })
            device.tapPage(180).lookUp("zebra")
            assertTrue(device.screen(), "zebra" in device.texts() && "No meaning found for this word." in device.texts())
            // Dictionary requests are counted before the two-word selection so the next checks can
            // prove no lookup was sent for it.
            val lookups = server.requests.count { it.startsWith("GET /oxford/") }
            device.tapPage(180).lookUp("red fox")
            assertEquals("Select a single word to see what it means.", ShadowToast.getTextOfLatestToast())
            assertEquals(lookups, server.requests.count { it.startsWith("GET /oxford/") })
            assertTrue(analyticsEvents().any { "eventName: DictionaryWordLookup," in it && "lookup_word: \"fox\"" in it })
            assertTrue(analyticsEvents().any { "eventName: DictionaryWordDefinitionNotFound," in it && "lookup_word: \"zebra\"" in it })

            // Read aloud: the device's English voice speaks the text the page's script hands over, page after page and on
            // into the next chapter; stop
            device.tapPage(180).click("Read aloud")
            // Read aloud asks the page for its text through JavaScript, so the test waits until
            // that evaluation is pending before answering it.
            device.waitFor("the page's text asked for") { device.webView().isWaiting("ReaderJs.getTextForTTS()") }
            // The answer is a JSON array with one screenText entry per page, and each entry
            // becomes one utterance, which is why two spoken texts are expected.
            device.webView().answer("ReaderJs.getTextForTTS()", """[{"screenText":"The sun comes up over the hill."},{"screenText":"Where will she go today?"}]""")
            // The last TextToSpeech instance created is the one the reader speaks with.
            val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
            device.waitFor("both pages spoken") { tts.spokenTextList.size == 2 }
            assertEquals(listOf("The sun comes up over the hill.", "Where will she go today?"), tts.spokenTextList)
            assertEquals("en-us-x-device", tts.currentVoice.name)
            device.tellScreenText("Where will she go today?").waitForDocument(2).layOut(pages = 1, screenText = "By the river the fox meets a small grey rabbit.")
            device.tapPage(180).click("Read aloud")
            // The second Read aloud tap stops speech, and that shuts the engine down.
            assertTrue(tts.isShutdown)
            assertTrue(analyticsEvents().any { "eventName: TTSPlay," in it } && analyticsEvents().any { "eventName: TTSStop," in it })

            // Contents from the book's nav document; choosing an entry opens it
            device.click("Reading options").click("Contents")
            // Choosing Contents replaces the reader with the contents activity; the screen dump is
            // the failure message.
            assertEquals(device.screen(), BSHTocReaderActivity::class.java, device.top?.javaClass)
            // The screen's title comes first, then the two nav entries in document order.
            assertEquals(device.screen(), listOf("Contents", "The fox wakes up", "The fox finds a friend"), device.texts())
            // Choosing an entry loads a third document even though chapter one was already shown,
            // so the last served URL is what gets checked.
            device.click("The fox wakes up").waitForDocument(3)
            assertEquals("http://epub-reader.local/OEBPS/chapter1.xhtml", device.webView().served.last().first)
            assertTrue(analyticsEvents().any { "eventName: GoToTocEntry," in it && "toc_entry_href: \"OEBPS/chapter1.xhtml\"" in it })
        } finally {
            // Stopping in finally frees the server even when an assertion throws.
            server.stop()
        }
    }
}
