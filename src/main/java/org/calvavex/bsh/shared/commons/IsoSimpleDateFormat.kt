package org.calvavex.bsh.shared.commons

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * ISO-8601 in UTC with milliseconds, e.g. "2021-03-04T05:06:07.089Z".
 */
object IsoSimpleDateFormat {
    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
}
