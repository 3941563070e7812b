/*
 * Feeds each link DeepLinkCreator builds straight into DeepLinkParser, so one test pins both the
 * exact link text and what parsing gives back; one fixed project and a logger that drops every
 * message serve all cases.
 */
package org.calvavex.bsh.shared.features.deepLink.helper

import com.melreria.kotlin.common.logger.Logger
import kotlinx.datetime.Instant
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.experience.domain.model.UserInfo
import org.calvavex.librissdk.organizations.domain.model.Project
import org.calvavex.librissdk.organizations.domain.model.Site
import org.junit.Assert.assertEquals
import org.junit.Test

/** The link a shared book carries, as the app builds it and reads it back when it is opened. */
class BookShareLinkTest {
    private val logger = object : Logger {
        override fun log(level: Logger.Level, t: Throwable?, tag: String?, message: String) = Unit
    }
    /**
     * Only its code, READ, shows up in the links asserted below, as the projectCode parameter.
     */
    private val project = Project(
        101, "Readers", "READ", false, "ORG", Instant.parse("2023-01-01T00:00:00Z"), Branding(primaryColor = "#000000", secondaryColor = "#000000", darkColor = "#000000", buttonColor = "#000000"),
        null, LocalizedText("Readers", null), false, Project.UserAccessType.OPEN, true, false, null, true, false, false,
    )

    @Test
    fun theLinkNamesLanguageBookAndVersionAndCarriesTheProjectAndSiteOutsideTheDefaultExperience() {
        val creator = DeepLinkCreator(isDebug = false, logger = logger)
        val parser = DeepLinkParser(logger)

        // Without user info the link holds only the language, the book id and the version, and it
        // parses as a plain book link.
        val plain = creator.createBookDetailLink("fox-1", "3", "es", null)
        assertEquals("https://links.example/es/Book/Details/fox-1?version=3", plain)
        assertEquals(DeepLink.DeepLinkBook("fox-1"), parser.parse(plain))

        // A project and a site add the projectCode and siteCode query parameters, and the parser
        // then returns a project link that still names the book. A user info without a site, as in
        // the debug case, adds projectCode alone.
        val inProject = creator.createBookDetailLink("fox-1", "3", "en", UserInfo(null, Site(7, "North", "N1", 101, null, emptyList()), project, emptyList()))
        assertEquals("https://links.example/en/Book/Details/fox-1?version=3&projectCode=READ&siteCode=N1", inProject)
        assertEquals(DeepLink.DeepLinkProject(deepLink = inProject, projectCode = "READ", siteCode = "N1", linkedBook = "fox-1"), parser.parse(inProject))

        // A debug build shares links to the staging host
        assertEquals("https://staging-links.example/en/Book/Details/fox-1?version=3&projectCode=READ",
            DeepLinkCreator(isDebug = true, logger = logger).createBookDetailLink("fox-1", "3", "en", UserInfo(null, null, project, emptyList())))
    }
}
