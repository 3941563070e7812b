/*
 * Holds navigation as string-keyed lists of NavItem, each with label text, link target and type;
 * the companion constants name three types.
 */
package com.calvavex.data.xml.epub.model

/**
 * Representation of <nav> structure
 */
data class Nav(val navMap: Map<String, List<NavItem>>) {

    data class NavItem(val text: String, val href: String, val type: String)

    companion object {
        const val TYPE_TOC = "toc"
        const val TYPE_BODYMATTER = "bodymatter"
        const val TYPE_LANDMARKS = "landmarks"
    }
}
