/*
 * Drives Pagination through a paged list's cycle: disable while a page loads, call updateStatus
 * with the count received, then enable; a full page advances the offset and a short one stops the
 * paging.
 */
package org.calvavex.bsh.shared.commons

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PaginationTest {
    @Test
    fun fullPagesAdvanceTheOffsetAndAShortPageEndsThePaging() {
        val pagination = Pagination(3)
        assertTrue("blocked until the first load is in", pagination.isBlocked())
        pagination.updateStatus(3)
        pagination.enable()
        assertEquals(3, pagination.offset)
        assertFalse(pagination.isBlocked())
        pagination.disable()
        assertTrue("blocked while a page loads", pagination.isBlocked())
        pagination.updateStatus(1)
        pagination.enable()
        // With a page size of 3, a page of 1 is short, so the offset stays at 3 and enable leaves
        // paging blocked.
        assertEquals(3, pagination.offset)
        assertTrue("a short page is the last", pagination.isBlocked())
    }

    @Test
    fun resetStartsAgainFromTheFirstPageBlockedUntilEnabled() {
        val pagination = Pagination(20)
        pagination.updateStatus(20)
        pagination.updateStatus(5)
        // This reset follows a short page, yet after enable paging is open again from offset 0.
        pagination.reset()
        assertEquals(0, pagination.offset)
        assertTrue(pagination.isBlocked())
        pagination.enable()
        assertFalse(pagination.isBlocked())
    }
}
