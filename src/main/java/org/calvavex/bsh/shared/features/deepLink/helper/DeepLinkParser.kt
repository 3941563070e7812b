/*
 * Reads an inner-link URL into a DeepLink. parse picks a case from the path and query, then a
 * helper pulls ids and codes out of the '/'-split encoded path and the query parameters. Helpers
 * report bad input by throwing IllegalArgumentException, and parse turns that or any other
 * exception into a logged null. Callers therefore see only a DeepLink or null.
 */
package org.calvavex.bsh.shared.features.deepLink.helper

import com.melreria.kotlin.common.logger.Logger

import io.ktor.http.Url
import io.ktor.util.StringValues
import io.ktor.util.filter

import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink

class DeepLinkParser(
    private val logger: Logger,
) {
    private val tag = "DeepLinkParser"

    fun parse(link: String): DeepLink? {
        logger.d(tag, "parse: $link")

        return try {
            val url = Url(link)

            // Order matters: each branch that needs a projectCode parameter sits before the plain
            // branch for the same path, which would otherwise match first. The project path is
            // tested as a prefix, while book and category paths may appear anywhere in the path.
            when {
                url.encodedPath.startsWith("/p/code", ignoreCase = true) ->
                    parseProjectOnlyDeepLink(url)
                url.encodedPath.contains("/Book/Details/", ignoreCase = true)
                        && url.parameters.has { name, _ -> name.equals("projectCode", ignoreCase = true) } ->
                    parseBookAndProjectDeepLink(url)
                url.encodedPath.contains("/Book/Details/", ignoreCase = true) ->
                    DeepLink.DeepLinkBook(parseBookId(url))
                url.encodedPath.contains("/Category/Books/", ignoreCase = true)
                        && url.parameters.has { name, _ -> name.equals("projectCode", ignoreCase = true) } ->
                    parseCategoryAndProjectDeepLink(url)
                url.encodedPath.contains("/Category/Books/", ignoreCase = true) ->
                    DeepLink.DeepLinkCategory(parseCategoryId(url))
                else -> {
                    logNotValidInnerLink(link)
                    null
                }
            }
        } catch (e: Exception) {
            logNotValidInnerLink(link)
            null
        }
    }

    private fun parseProjectOnlyDeepLink(url: Url): DeepLink.DeepLinkProject {
        // The first segment is empty because the path starts with "/". For example,
        // "/p/code/ABC/S1" gives ["", "p", "code", "ABC", "S1"]; "code" is at index 2, so
        // projectCode is "ABC" and siteCode is "S1".
        val pathSegments = url.pathSegments()

        val projectSegmentIndex = pathSegments
            .indexOfFirst { it.equals("p/code".split("/").last(), ignoreCase = true) }
            .plus(1)

        // Rejects "/p/code" with nothing after it, where the computed index equals the segment
        // count. A missing site segment just leaves siteCode null.
        if (pathSegments.size <= projectSegmentIndex) {
            throw IllegalArgumentException("The inner link is not valid: $url")
        }

        return DeepLink.DeepLinkProject(
            projectCode = pathSegments[projectSegmentIndex],
            siteCode = pathSegments.getOrNull(projectSegmentIndex + 1),
            linkedBook = null,
            deepLink = url.toString()
        )
    }

    private fun parseBookAndProjectDeepLink(url: Url): DeepLink.DeepLinkProject {
        val bookId = parseBookId(url)

        // The when guard in parse has already found a projectCode name, ignoring case, before this
        // branch runs.
        val projectCode: String = getQueryParameterIgnoreCase(url, "projectCode")!!
        val siteCode = getQueryParameterIgnoreCase(url, "siteCode")

        return DeepLink.DeepLinkProject(
            projectCode = projectCode,
            siteCode = siteCode,
            linkedBook = bookId,
            deepLink = url.toString()
        )
    }

    /**
     * Returns the segment right after "Details", still percent-encoded. For example,
     * "/en/Book/Details/42" gives "42". If no segment follows, the index error is rethrown as
     * IllegalArgumentException.
     */
    private fun parseBookId(url: Url): String {
        val bookIdSegmentIndex = url
            .pathSegments()
            .indexOfFirst { it.equals("Book/Details".split("/").last(), ignoreCase = true) }
            .plus(1)

        try {
            return url.pathSegments()[bookIdSegmentIndex]
        } catch (e: Exception) {
            throw IllegalArgumentException("The inner link is not valid: $url")
        }
    }

    private fun parseCategoryAndProjectDeepLink(url: Url): DeepLink.DeepLinkProject {
        val categoryId = parseCategoryId(url)

        val projectCode: String = getQueryParameterIgnoreCase(url, "projectCode")!!
        val siteCode = getQueryParameterIgnoreCase(url, "siteCode")

        return DeepLink.DeepLinkProject(
            projectCode = projectCode,
            siteCode = siteCode,
            linkedCategory = categoryId,
            deepLink = url.toString()
        )
    }

    /**
     * Uses the same lookup as parseBookId, but takes the segment after "Books", so
     * "/Category/Books/7" yields "7".
     */
    private fun parseCategoryId(url: Url): String {
        val categorySegmentIndex = url
            .pathSegments()
            .indexOfFirst { it.equals("Category/Books".split("/").last(), ignoreCase = true) }
            .plus(1)

        try {
            return url.pathSegments()[categorySegmentIndex]
        } catch (e: Exception) {
            throw IllegalArgumentException("The inner link is not valid: $url")
        }
    }

    private fun Url.pathSegments() = encodedPath.split("/")

    private fun logNotValidInnerLink(link: String) {
        logger.e(tag, "parse: $link is not a valid inner link")
    }

    /**
     * Returns true when at least one name/value pair passes test.
     */
    private fun StringValues.has(test: (String, String) -> Boolean): Boolean {
        return this
            .filter { key, value -> test(key, value) }
            .isEmpty()
            .not()
    }

    /**
     * Matches the parameter name regardless of case and returns the first value of the first
     * matching name, or null when no name matches.
     */
    private fun getQueryParameterIgnoreCase(url: Url, param: String): String? {
        val key = url.parameters.names().find { it.equals(param, ignoreCase = true) }
        return key?.let { url.parameters[it] }
    }
}
