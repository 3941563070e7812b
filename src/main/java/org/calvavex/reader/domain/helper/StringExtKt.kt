package org.calvavex.reader.domain.helper

/**
 * "chapter.html#note" gives "chapter.html"; without "#" the whole string returns.
 */
internal fun String.removeAnchor() = this.split("#").first()

internal fun String.removeLastPathSegment(): String {
    // "a/b/c.html" gives "a/b/"; with no "/" the string comes back unchanged.
    return this.replaceAfterLast("/", "")
}
