/*
 * Supplies raw bytes for an href; because it is a fun interface, a lambda can implement it.
 */
package org.calvavex.render.ui.reader

fun interface ByteArrayProvider {
    fun provide(href: String): ByteArray
}
