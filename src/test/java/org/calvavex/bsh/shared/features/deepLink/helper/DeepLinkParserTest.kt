/*
 * Pins down which link shapes DeepLinkParser accepts. A book-details or category-books path yields
 * the id after it, and a projectCode query parameter turns either into a project link that keeps
 * that id. A p/code path yields a project link with nothing linked, and anything else parses to
 * null.
 */
package org.calvavex.bsh.shared.features.deepLink.helper

import com.melreria.kotlin.common.logger.Logger
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DeepLinkParserTest {
    private val parser = DeepLinkParser(object : Logger {
        override fun log(level: Logger.Level, t: Throwable?, tag: String?, message: String) = Unit
    })

    @Test
    fun bookAndCategoryLinksGiveTheirIdWhateverTheCaseOrScheme() {
        assertEquals(DeepLink.DeepLinkBook("42"), parser.parse("https://links.example/en/Book/Details/42?version=3"))
        // The custom scheme, the language segment and any casing of the path words leave the
        // result unchanged.
        assertEquals(DeepLink.DeepLinkBook("42"), parser.parse("booksmart://links.example/es/book/DETAILS/42"))
        assertEquals(DeepLink.DeepLinkCategory("animals"), parser.parse("https://links.example/en/Category/Books/animals"))
        assertEquals(DeepLink.DeepLinkCategory("animals"), parser.parse("https://links.example/fr/category/books/animals"))
    }

    @Test
    fun projectCodeInTheQueryMakesAProjectLinkCarryingTheBookOrCategory() {
        // The version parameter does not appear in the result, and the project link keeps the full
        // link text alongside the codes.
        val book = "https://links.example/en/Book/Details/42?version=3&projectCode=PRJ&siteCode=S1"
        assertEquals(
            DeepLink.DeepLinkProject(deepLink = book, projectCode = "PRJ", siteCode = "S1", linkedBook = "42"),
            parser.parse(book)
        )
        // The parameter names match in any case; the site is optional.
        val category = "https://links.example/en/Category/Books/animals?PROJECTCODE=PRJ"
        assertEquals(
            DeepLink.DeepLinkProject(deepLink = category, projectCode = "PRJ", siteCode = null, linkedCategory = "animals"),
            parser.parse(category)
        )
        val lowerCase = "https://links.example/en/Book/Details/42?projectcode=PRJ&sitecode=S1"
        assertEquals(
            DeepLink.DeepLinkProject(deepLink = lowerCase, projectCode = "PRJ", siteCode = "S1", linkedBook = "42"),
            parser.parse(lowerCase)
        )
    }

    @Test
    fun projectCodePathGivesTheProjectAndOptionalSiteWithNothingLinked() {
        // The segment after p/code is the project and the next one, when present, is the site;
        // with no book or category, hasLinkedInfo is false.
        val withSite = "https://links.example/p/code/PRJ/SITE"
        val project = parser.parse(withSite) as DeepLink.DeepLinkProject
        assertEquals(DeepLink.DeepLinkProject(deepLink = withSite, projectCode = "PRJ", siteCode = "SITE"), project)
        assertEquals(false, project.hasLinkedInfo)

        // The path words match in any case here too, and an unrelated query parameter does not
        // become a site.
        val withoutSite = "booksmart://links.example/P/Code/PRJ?utm_source=x"
        assertEquals(
            DeepLink.DeepLinkProject(deepLink = withoutSite, projectCode = "PRJ", siteCode = null),
            parser.parse(withoutSite)
        )
    }

    @Test
    fun linksWithoutAKnownFormOrTheirIdAreRejected() {
        // A path of no known form, a book or p/code path that stops before its id, and a host with
        // a non-numeric port all return null rather than throwing.
        assertNull(parser.parse("https://links.example/en/Home"))
        assertNull(parser.parse("https://links.example/en/Book/Details"))
        assertNull(parser.parse("https://links.example/p/code"))
        assertNull(parser.parse("https://links.example:port/en/Book/Details/42"))
    }
}
