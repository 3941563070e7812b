/*
 * Narrows spine item references to those meant for reading navigation.
 */
package org.calvavex.reader.domain.model

import com.calvavex.data.xml.epub.model.Spine

private val spineIdKeysToAvoid = arrayOf("ack", "contents", "copy", "credits", "morebyauthor", "morebypublisher", "series", "toc", "title")

fun List<Spine.ItemRef>.navigablesFilter(): List<Spine.ItemRef> {
    // The idref must not exactly equal any listed key, and linear must be exactly the string yes.
    return filter { it.idref !in spineIdKeysToAvoid && it.linear == "yes" }
}
