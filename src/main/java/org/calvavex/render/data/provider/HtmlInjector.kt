/*
 * Rewrites an HTML page before display. Just inside the head element, it inserts a viewport meta
 * tag, the MathJax config and import, and script and stylesheet links resolved against an asset
 * URL. It also inserts one inline script that sets page properties, margins, font and theme
 * through ReaderJs. Every "src" inside each "<img" tag is then renamed to "data-src" so lazy
 * loading can fetch the images. isRtl, fontFilename and theme are read only while inject runs, so
 * they must be set before each call.
 */
package org.calvavex.render.data.provider

import com.eygraber.uri.Uri
import org.calvavex.render.model.ReaderTheme

class HtmlInjector(
    baseUrl: Uri,
    assetRelativePath: String,
    private val apiLevel: Int,
    private val safeAreaTop: Int,
    private val safeAreaBottom: Int,
) {

    /**
     * Margin percentage passed to every ReaderJs.setMargin call, together with the two safe-area
     * insets.
     */
    private val marginPercentage = 7
    var isRtl: Boolean = false
    var isHtmlInjected: Boolean = false
    var fontFilename: String? = null
    var theme: ReaderTheme? = ReaderTheme.DAY

    /**
     * Built from the base URL's scheme, authority and path, with assetRelativePath appended as one
     * more path segment; every injected script and stylesheet URL starts with it.
     */
    private val assetUrl = Uri.Builder()
        .scheme(baseUrl.scheme)
        .authority(baseUrl.authority)
        .path(baseUrl.path)
        .appendPath(assetRelativePath)
        .build()

    private val mathJaxImport =
        "<script type='text/javascript' src='$assetUrl/js/lib/MathJax/MathJax.js'></script>"

    private val mathJaxConfig = """    <script type="text/x-mathjax-config">
   MathJax.Hub.Config({
     jax: ["input/TeX","input/MathML","input/AsciiMath","output/SVG"],
     extensions: ["tex2jax.js","mml2jax.js","asciimath2jax.js"],
     TeX: {
       extensions: ["AMSmath.js","AMSsymbols.js","noErrors.js","noUndefined.js"]
     },
     tex2jax: {
       inlineMath: [['\\(','\\)']]
     },
     SVG: {
       font: "TeX"
     },
     showProcessingMessages: false,
     messageStyle: "none"
   });
 </script>"""


    /**
     * Returns the start offset of each regex match of pattern, case-insensitive by default. Null
     * content gives an empty list. The pattern is treated as a regex, not literal text.
     */
    private fun indexesOf(content: String?, pattern: String, ignoreCase: Boolean = true): List<Int> {
        content ?: return emptyList()

        val regex = if (ignoreCase) pattern.toRegex(RegexOption.IGNORE_CASE) else pattern.toRegex()
        return regex.findAll(content)
            .map { it.range.first }
            .toList()

    }

    private fun prepareForLazyLoading(content: String): String {
        var newContent = content

        // The match offsets refer to the unmodified content, so counter holds how many characters
        // earlier rewrites added. Each "src" that becomes "data-src" adds 5, so after a tag with
        // one "src" the next offset is shifted by 5.
        var counter = 0
        indexesOf(content, "<img")
            .forEach { pos ->
                // Earlier replacements of "src" by "data-src" shifted the content by the characters they added
                val realPosition = pos + counter
                val closeTagPosition = newContent.indexOf(">", realPosition)
                val beforeImgTag = newContent.substring(0, realPosition)
                val imgTag = newContent.substring(realPosition, closeTagPosition)
                    .replace("src", "data-src")
                val afterImgTag = newContent.substring(closeTagPosition)

                newContent = "$beforeImgTag$imgTag$afterImgTag"
                counter += imgTag.length - (closeTagPosition - realPosition)

            }

        return newContent
    }

    internal fun inject(content: ByteArray): ByteArray {
        val decodedContent = content.decodeToString()
        val headTag = "<head>"
        // The preferred insertion point is just after a literal "<head>", so "<html><head>" gives
        // 12. A head tag with attributes falls back to just after the first ">" following "<head".
        // A page with neither gets the tag at offset 0.
        val headIndexClose = decodedContent.indexOf(headTag)
        val index = if (headIndexClose > -1) {
            headIndexClose + headTag.length
        } else {

            // Tag not found, inject at the end of the original opening tag <head ..... >
            val headIndexOpen = decodedContent.indexOf("<head")
            val indexOpen = if (headIndexOpen > -1) {
                // Find the first ">" after the "<head" and get the position
                decodedContent.indexOf(">", headIndexOpen)
            } else {

                -1
            }

            if (indexOpen > -1) {

                indexOpen + 1
            } else {

                0
            }
        }

        var tag = """
        | <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no, minimum-scale=1.0, maximum-scale=1.0"/>
        | <script type='text/javascript' src='$assetUrl/js/lib/webfontloader.js'></script>
        | $mathJaxConfig
        | $mathJaxImport
        | <script type='text/javascript' src='$assetUrl/js/lib/intersection-observer.js'></script>
        | <script type='text/javascript' src='$assetUrl/js/lib/lazyload.js'></script>
        | <script type='text/javascript' src='$assetUrl/js/lib/qs-min.js'></script>
        | <script type='text/javascript' src='$assetUrl/js/epub.js'></script>
        | <script type='text/javascript' src='$assetUrl/js/theme.js'></script>
    """.trimMargin()

        tag += "<link href='$assetUrl/css/default.css' rel='stylesheet' type='text/css'></link>"
        // Opens one inline script that stays open through both DOMContentLoaded handlers and is
        // closed by the "</script>" appended further down.
        tag += "<script type='text/javascript'>ReaderJs.setPageProperties({     layoutStyle: 1,    flowStyle: 1,    apiLevel: $apiLevel,    isRtl: $isRtl});"
        tag += "ReaderJs.setMargin($marginPercentage, $safeAreaTop, $safeAreaBottom);"

        val setFontCall = if (fontFilename != null) "ReaderJs.setFont(\"$fontFilename\");" else ""
        // Margins are applied again once the DOM is parsed. When fontFilename is null, the font
        // call is an empty string and this handler only sets margins.
        tag += """
       | document.addEventListener('DOMContentLoaded', function()  {
       |    ReaderJs.setMargin($marginPercentage, $safeAreaTop, $safeAreaBottom);
       |    $setFontCall
       | });
    """.trimMargin()

        val setThemeCall = theme?.let { "ReaderJs.setTheme(\"${it.bgHexColor}\",\"${it.textHexColor}\",\"${it.linkHexColor}\");" } ?: ""
        tag += """
      | document.addEventListener('DOMContentLoaded', function()  {
      |    ReaderJs.setMargin($marginPercentage, $safeAreaTop, $safeAreaBottom);
      |    $setThemeCall
      | });
    """.trimMargin()

        tag += "</script>"
        tag += "<style type='text/css' id='WRReaderThemeStyle'></style>"

        // Image rewriting runs on the whole document after insertion, and isHtmlInjected becomes
        // true only if every earlier step finished without throwing.
        val modifiedContent = decodedContent.substring(0, index) + tag + decodedContent.substring(index)
        val injected = prepareForLazyLoading(modifiedContent)
        isHtmlInjected = true

        return injected.encodeToByteArray()
    }
}
