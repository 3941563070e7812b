/*
 * Maps an EPUB package manifest to and from XML using kotlinx.serialization with xmlutil; Manifest
 * holds its item entries, and every Item field is marked as an XML attribute, not a child element.
 */
package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The items list is read and written as repeated item elements in the OPF namespace.
 */
@Serializable
@XmlSerialName(value = "manifest", namespace = "http://www.idpf.org/2007/opf", prefix = "")
data class Manifest(
    val items: List<Item>,
) {
    /**
     * id, href and media-type are required, while width, height, properties and media-overlay
     * default to null when missing; width and height must parse as Int.
     */
    @Serializable
    @XmlSerialName(value = "item", namespace = "http://www.idpf.org/2007/opf", prefix = "")
    data class Item(
        @XmlElement(false)
        val id: String,
        @XmlElement(false)
        val href: String,
        @XmlElement(false)
        @XmlSerialName(value = "media-type", namespace = "http://www.idpf.org/2007/opf", prefix = "")
        val mediaType: String,
        @XmlElement(false)
        @XmlSerialName(value = "width", namespace = "http://www.idpf.org/2007/opf", prefix = "")
        var width: Int? = null,
        @XmlElement(false)
        @XmlSerialName(value = "height", namespace = "http://www.idpf.org/2007/opf", prefix = "")
        var height: Int? = null,
        @XmlElement(false)
        var properties: String? = null,
        @XmlElement(false)
        @XmlSerialName(value = "media-overlay", namespace = "http://www.idpf.org/2007/opf", prefix = "")
        var mediaOverlay: String? = null,
    )
}
