/*
 * Builds a BookInfo for the open EPUB by reading its container and then the default package
 * document through the data provider. The invoke method takes the title, the reading direction,
 * the image sizes from the manifest and an audio map, and runs all of it on the injected coroutine
 * context. The direction comes from the spine's page progression value; when that is missing or
 * "default", it is guessed from the metadata languages with RtlLanguageChecker. The audio map
 * pairs manifest items with the first audio source in their media overlay SMIL, and any failure
 * while building it yields an empty map.
 */
package org.calvavex.reader.domain.interactors.bookinfo

import com.melreria.kotlin.common.logger.Logger
import com.calvavex.data.provider.AbsolutePathResolver
import com.calvavex.data.provider.DataProvider
import com.calvavex.data.xml.epub.model.Container
import com.calvavex.data.xml.epub.model.Package
import com.calvavex.data.xml.epub.model.Smil
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.reader.domain.helper.removeLastPathSegment
import org.calvavex.reader.domain.model.AudioMap
import org.calvavex.reader.domain.model.BookInfo
import org.calvavex.reader.domain.model.DefaultDirection
import org.calvavex.reader.domain.model.LtrDirection
import org.calvavex.reader.domain.model.NavigationDirection
import org.calvavex.reader.domain.model.RtlDirection
import org.calvavex.reader.domain.model.Size

@Suppress("BlockingMethodInNonBlockingContext")
class GetBookInfoInteractor constructor(
    private val coroutineContext: CoroutineContext,
    private val dataProvider: DataProvider,
    private val logger: Logger
) {

    suspend operator fun invoke(): BookInfo {
        // The provider calls run in the injected context, so the caller chooses which dispatcher
        // does the blocking parsing.
        return withContext(coroutineContext) {
            val container = dataProvider.containerInteractor()
            val pkg = dataProvider.packageInteractor(container.defaultOpfPath())
            val title = pkg.metadata.title.orEmpty()
            val navigationDirection = getNavigationDirection(
                pkg.spine.pageProgressionDirection,
                pkg.metadata.language
            )

            // Only image items that declare both width and height are kept. Each space in an href
            // becomes "%20", so "img/a b.png" is keyed as "img/a%20b.png". If two hrefs are equal
            // after this, toMap keeps the last one.
            val imagesSize = pkg.manifest.items
                .filter { it.mediaType.contains("image") && it.width != null && it.height != null }
                .map { it.href.replace(" ", "%20") to Size(it.width!!, it.height!!) }
                .toMap()

            // Audio map extraction.
            val audioMap = generateAudioMap(container, pkg)

            return@withContext BookInfo(
                title,
                navigationDirection,
                imagesSize,
                AudioMap(audioMap),
                pkg.metadata.language
            )
        }
    }

    private suspend fun generateAudioMap(
        container: Container,
        pkg: Package
    ): Map<String, String> {
        return try {
            // An item is dropped when it has no mediaOverlay or when the overlay id names no
            // manifest item. Each remaining overlay href is resolved against the OPF directory.
            pkg.manifest.items
                .map { it to it.mediaOverlay }
                .map { it.first to it.second?.let { overlay -> pkg.findManifestItem(overlay)?.href } }
                .filterNot { it.second == null }
                .map {
                    it.first to AbsolutePathResolver(
                        container.defaultOpfDirectoryPath(),
                        it.second!!
                    )
                }
                .toMap()
                .map {
                    // One SMIL file is loaded per overlay item. The key is the item's href
                    // resolved against the OPF directory. The audio src is resolved against the
                    // directory of the SMIL file, not the OPF, and items whose SMIL has no audio
                    // are dropped.
                    val smil = dataProvider.getSmilFileInteractor()(it.value)
                    val soundFileRelativePath = findFirstAudioHref(smil)

                    if (soundFileRelativePath == null) {
                        return@map null
                    }

                    AbsolutePathResolver(
                        container.defaultOpfDirectoryPath(),
                        it.key.href
                    ) to AbsolutePathResolver(
                        it.value.removeLastPathSegment(),
                        soundFileRelativePath
                    )
                }
                .filterNotNull()
                .toMap()

        } catch (e: Throwable) {
            // Catching Throwable discards entries already built, so one bad SMIL file empties the
            // whole map rather than leaving it partial.
            logger.w("Error generating audio map:\n${e.message}")
            emptyMap()
        }
    }

    /**
     * Top-level par elements are checked first, and nested seq elements only when no top-level par
     * carries audio.
     */
    private fun findFirstAudioHref(smil: Smil): String? {
        return findParFirstAudioHref(smil.body.parList)
            ?: findSeqFirstAudioHref(smil.body.seqList)
    }

    private fun findParFirstAudioHref(pars: List<Smil.Body.Par>): String? {
        return pars.firstOrNull { it.audio != null }?.audio?.src
    }

    /**
     * The search is depth-first: inside each seq its own pars come before its nested seqs, and it
     * stops at the first hit. An empty list returns null.
     */
    private fun findSeqFirstAudioHref(seqs: List<Smil.Body.Seq>): String? {
        var audioHref: String? = null
        for (seq in seqs) {
            audioHref = findParFirstAudioHref(seq.par)

            if (audioHref == null) {
                audioHref = findSeqFirstAudioHref(seq.seq)
            }

            if (audioHref != null) break
        }
        return audioHref
    }

    private fun getNavigationDirection(
        navigationDirectionXmlFormat: String?,
        languages: List<String>
    ): NavigationDirection {
        val navigationDirection = mapNavigationDirection(navigationDirectionXmlFormat)

        // Only an explicit "ltr" or "rtl" overrides the language guess; a missing, "default" or
        // unrecognised value falls through to it.
        return if (navigationDirection == DefaultDirection) {
            guessNavigationDirection(languages)
        } else {
            navigationDirection
        }
    }

    private fun guessNavigationDirection(languages: List<String>): NavigationDirection {
        var hasRtlLanguage = false
        var hasLtrLanguage = false

        val rtlLanguageChecker = RtlLanguageChecker()
        languages.forEach { language ->
            if (rtlLanguageChecker.check(language)) hasRtlLanguage = true else hasLtrLanguage = true
        }

        // A mixed or empty language list gives DefaultDirection. For example, ["he"] gives
        // RtlDirection, ["he", "en"] gives DefaultDirection and [] gives DefaultDirection.
        return when {
            hasRtlLanguage && !hasLtrLanguage -> RtlDirection
            hasLtrLanguage && !hasRtlLanguage -> LtrDirection
            else -> DefaultDirection
        }
    }

    private fun mapNavigationDirection(navigationDirectionXmlFormat: String?): NavigationDirection {
        // Matching is case-sensitive, so "RTL" maps to DefaultDirection.
        return when (navigationDirectionXmlFormat) {
            "ltr" -> LtrDirection
            "rtl" -> RtlDirection
            "default" -> DefaultDirection
            else -> DefaultDirection
        }
    }

    private class RtlLanguageChecker {

        private var rtlLanguages = listOf(
            "Arabic",
            "\u0627\u0644\u0639\u0631\u0628\u064a\u0629",
            "ar", "ara", "arq", "aao", "bbz", "abv", "shu", "acy", "adf", "avl", "ayl", "acm", "ary", "ars",
            "apc", "ayp", "acx", "aec", "ayn", "ssh", "ajp", "arb", "apd", "pga", "acq", "abh", "aeb", "auz",
            "Aramaic",
            "\u0723\u0718\u072a\u072c", "arc",
            "aii",
            "Divehi",
            "\u078b\u07a8\u0788\u07ac\u0780\u07a8\u0784\u07a6\u0790\u07b0", "dv", "div",
            "Persian",
            "\u0641\u0627\u0631\u0633\u06cc", "fa", "fas", "per", "pes", "prs", "tgk", "aiq", "bhh", "haz", "jpr",
            "phv", "deh", "jdt", "ttt",
            "Hausa",
            "\u0647\u064e\u0648\u064f\u0633\u064e", "ha", "hau",
            "Hebrew",
            "\u05e2\u05d1\u05e8\u05d9\u05ea", "he", "heb",
            "Khowar",
            "\u06a9\u06be\u0648\u0627\u0631", "khw",
            "Kashmiri",
            "\u0915\u0936\u094d\u092e\u0940\u0930\u0940", "\u0643\u0634\u0645\u064a\u0631\u064a", "ks", "kas",
            "Kurdish",
            "Kurd\u00ee", "\u0643\u0648\u0631\u062f\u06cc", "ku", "kur",
            "Pashto",
            "\u067e\u069a\u062a\u0648", "ps", "pus", "pst", "pbu", "pbt", "wne",
            "Urdu",
            "\u0627\u0631\u062f\u0648", "ur", "urd",
            "Yiddish",
            "\u05d9\u05d9\u05b4\u05d3\u05d9\u05e9", "yi", "yid", "ydd", "yih"
        )

        /**
         * The whole string is compared, ignoring case, so "AR" matches "ar". A tag such as "ar-EG"
         * is not in the list, so it counts as a left-to-right language.
         */
        fun check(language: String) = rtlLanguages.any { it.equals(language, true) }
    }

    companion object
}
