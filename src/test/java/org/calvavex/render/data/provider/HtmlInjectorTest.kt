/*
 * Checks the bytes-to-bytes injection that puts viewport, style and script tags into each served
 * document and rewrites image sources for lazy loading. A local extension wraps inject with string
 * encoding. Each case builds a fresh injector so that settings do not carry over between
 * assertions.
 */
package org.calvavex.render.data.provider

import com.eygraber.uri.Uri
import org.calvavex.render.model.ReaderTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The script and style the reader injects into each document it serves to the web view. */
class HtmlInjectorTest {
    /**
     * The base URI and asset path make up the epub.js script URL; the three numbers come back in
     * the expected margin call.
     */
    private fun injector() = HtmlInjector(Uri.parse("http://epub-reader.local"), "asset", 35, 24, 48)

    private fun HtmlInjector.inject(html: String) = inject(html.encodeToByteArray()).decodeToString()

    @Test
    fun theTagsGoRightAfterTheHeadOpeningTagOrAtTheStart() {
        val injector = injector()
        assertTrue(injector.inject("<html><head><title>t</title></head></html>").startsWith("<html><head> <meta name=\"viewport\""))
        assertTrue(injector.inject("<html><head lang='en'><title>t</title></head></html>").startsWith("<html><head lang='en'> <meta name=\"viewport\""))
        // Without a head tag the injected block goes first, and the empty theme style tag closes
        // it just before the original body.
        assertTrue(injector.inject("<p>no head</p>").startsWith(" <meta name=\"viewport\""))
        assertTrue(injector.inject("<p>no head</p>").endsWith("<style type='text/css' id='WRReaderThemeStyle'></style><p>no head</p>"))
        // The flag is set once inject has run.
        assertTrue(injector.isHtmlInjected)
    }

    @Test
    fun theSettingsOfTheMomentAreInjectedAndImagesLeftToTheLazyLoader() {
        val injector = injector().apply { isRtl = true; fontFilename = "Lora-Regular.ttf"; theme = ReaderTheme.NIGHT }
        val html = injector.inject("<head></head><body><img src=\"a.png\"/><p>x</p><img alt=\"b\" src=\"images/b.png\"></body>")
        // Settings assigned on the instance are read at inject time and written into the script.
        assertTrue(html, "src='http://epub-reader.local/asset/js/epub.js'" in html && "isRtl: true" in html && "ReaderJs.setMargin(7, 24, 48)" in html)
        assertTrue(html, "ReaderJs.setFont(\"Lora-Regular.ttf\");" in html && "ReaderJs.setTheme(\"#000000\",\"#E0E0E0\",\"#8AB4F8\");" in html)
        // Every src, whatever attributes come before it, becomes data-src, so the page's own
        // loader fetches the images later.
        assertTrue(html, html.endsWith("<body><img data-src=\"a.png\"/><p>x</p><img alt=\"b\" data-src=\"images/b.png\"></body>"))
        // A tag with a srcset grows by more than one "data-": the next image is still found
        assertTrue(injector().inject("<img src=\"a.png\" srcset=\"a2.png 2x\"><p>x</p><img src=\"b.png\">")
            .endsWith("<img data-src=\"a.png\" data-srcset=\"a2.png 2x\"><p>x</p><img data-src=\"b.png\">"))
        val plain = injector().apply { theme = null }.inject("<head></head>")
        // With no theme, neither the theme call nor the font call is written.
        assertFalse(plain, "ReaderJs.setTheme" in plain || "ReaderJs.setFont" in plain)
        // The margin call still appears, three times over, in the output without a theme.
        assertEquals(3, Regex("ReaderJs.setMargin\\(7, 24, 48\\)").findAll(plain).count())
    }
}
