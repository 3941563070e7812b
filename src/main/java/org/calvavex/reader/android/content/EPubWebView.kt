package org.calvavex.reader.android.content

internal fun hasAnchor(href: String) = href.contains("#")

/**
 * Returns the text after the first '#', e.g. "ch1.html#sec2" gives "sec2". An href without '#' is
 * returned unchanged.
 */
internal fun getAnchor(href: String): String {
    var anchorId = href
    val separatorPosition = anchorId.indexOf("#")
    if (separatorPosition != -1) {
        try {
            anchorId = anchorId.substring(separatorPosition + 1, anchorId.length)
        } catch (exception: Exception) {
            // Do nothing
        }
    }
    return anchorId
}

/**
 * Returns the text before the first '#', e.g. "ch1.html#sec2" gives "ch1.html". An href without
 * '#' is returned whole.
 */
internal fun removeAnchor(href: String): String {
    var resourceHref = href
    val separatorPosition = href.indexOf("#")
    if (separatorPosition != -1) {
        try {
            resourceHref = href.substring(0, separatorPosition)
        } catch (exception: Exception) {
            // Do nothing
        }
    }
    return resourceHref
}
