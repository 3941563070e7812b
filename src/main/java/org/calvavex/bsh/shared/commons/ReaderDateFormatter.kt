/*
 * Converts an Instant to a java.util.Date through epoch milliseconds, which drops any finer
 * precision. The Date is then formatted with the shared IsoSimpleDateFormat formatter.
 */
package org.calvavex.bsh.shared.commons

import java.util.Date

import kotlinx.datetime.Instant

class ReaderDateFormatter {
    fun formatReaderISODateFormat(date: Instant): String {
        return IsoSimpleDateFormat.formatter.format(Date(date.toEpochMilliseconds()))
    }
}
