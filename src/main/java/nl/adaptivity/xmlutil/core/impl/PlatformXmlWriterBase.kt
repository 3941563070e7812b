/*
 * Tests whether a character, or every character of a sequence, is a space, tab, carriage return or
 * line feed.
 */
package nl.adaptivity.xmlutil.core.impl

internal fun Char.isIgnorableWhitespace(): Boolean = this == ' ' || this == '\t' || this == '\r' || this == '\n'

internal fun CharSequence.isIgnorableWhitespace(): Boolean {
    // An empty sequence returns true.
    for (i in 0 until this.length) {
        if (!get(i).isIgnorableWhitespace()) return false
    }
    return true
}
