package org.calvavex.reader.domain.model

import com.calvavex.data.xml.epub.model.Manifest
import com.calvavex.data.xml.epub.model.Package
import org.calvavex.reader.domain.error.ResourceNotFoundException

fun Package.getItem(id: String): Manifest.Item {
    // Returns the first item with this id; throws instead of returning null.
    return manifest.items.find { it.id == id }
            ?: throw ResourceNotFoundException("Item not found with the ID: $id")
}

@Throws(ResourceNotFoundException::class)
fun Package.getNavFile(): Manifest.Item {
    // Properties can be null or list several values, so contains is used.
    return manifest.items.find { it.properties?.contains("nav") == true }
            ?: throw ResourceNotFoundException("File with the property nav not found")
}

fun Package.getNcxFile(): Manifest.Item {
    // NCX is the EPUB 2 table of contents, found by media type.
    return manifest.items.find { it.mediaType == "application/x-dtbncx+xml" }
            ?: throw ResourceNotFoundException("Item not found with the media type: application/x-dtbncx+xml")
}

/**
 * The manifest item whose href [href] contains, so a longer or absolute href still finds its
 * relative entry. The longest such href wins, ties going to the first in manifest order.
 */
fun Package.findItemWithinHref(href: String): Manifest.Item? =
    manifest.items.filter { href.contains(it.href) }.maxByOrNull { it.href.length }
