/*
 * Checks how DeepLinkNavigation reads a push payload map: a key such as open_book_detail picks the
 * destination and its value is the id, other keys are ignored, and an unusable payload throws
 * DeepLinkNavigationException.
 */
package org.calvavex.bsh.shared.features.deepLink.domain.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DeepLinkNavigationTest {
    @Test
    fun aPushPayloadNamesItsDestinationAndABookOrCategoryNeedsAnId() {
        assertEquals(DeepLinkNavigation(DeepLinkDestination.BOOK_DETAIL, "b1"),
            DeepLinkNavigation.getDestinationForPayload(hashMapOf("wzrk_id" to "p1", "open_book_detail" to "b1")))
        assertEquals(DeepLinkNavigation(DeepLinkDestination.CATEGORY, "7"),
            DeepLinkNavigation.getDestinationForPayloadString(hashMapOf("open_category" to "7")))
        assertEquals(DeepLinkDestination.MY_BOOKS, DeepLinkNavigation.getDestinationForPayload(hashMapOf("open_my_books" to "-")).destination)
        // A "-" value is accepted for my books but not for book detail, which needs an id; a
        // payload with no destination key throws too.
        assertThrows(DeepLinkNavigationException::class.java) { DeepLinkNavigation.getDestinationForPayload(hashMapOf("open_book_detail" to "-")) }
        assertThrows(DeepLinkNavigationException::class.java) { DeepLinkNavigation.getDestinationForPayload(hashMapOf("wzrk_id" to "p1")) }
    }
}
