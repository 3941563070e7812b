/*
 * Builds an HTTPS link to a book's detail page, logs it and returns it as a string. The host is
 * chosen from isDebug, and optional project and site codes are taken from the user info.
 */
package org.calvavex.bsh.shared.features.deepLink.helper

import com.melreria.kotlin.common.logger.Logger

import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol

import org.calvavex.librissdk.experience.domain.model.UserInfo

class DeepLinkCreator(
    private val isDebug: Boolean,
    private val logger: Logger,
) {
    private val tag = "CreateInnerLinkInteractor"

    fun createBookDetailLink(bookId: String, bookVersion: String, appLanguage: String, info: UserInfo?): String {
        val protocol = URLProtocol.HTTPS
        val host = if (isDebug) "staging-links.example" else "links.example"
        // The path segments end up as appLanguage, "Book", "Details", bookId (for example "en",
        // "Book", "Details", "42"), which is the shape DeepLinkParser recognises through
        // "/Book/Details/".
        val path = "Book/Details".split("/").toMutableList()
            .apply {
                add(0, appLanguage)
                add(bookId)
            }
        val parameters = ParametersBuilder()
            .apply {
                append("version", bookVersion)
                // version is always added, but siteCode is appended only inside the projectCode
                // branch, so a user without a project code gets neither.
                info?.project?.code?.let {
                    append("projectCode", it)
                    info.site?.code?.let {
                        append("siteCode", it)
                    }
                }
            }
            .build()

        val urlString = URLBuilder(
            protocol = protocol,
            host = host,
            pathSegments = path,
            parameters = parameters,
        )
            .buildString()

        logger.d(tag, "Inner link created: $urlString")

        return urlString
    }
}
