/*
 * Maps the OPF root for xmlutil: version is read from an attribute and falls back to 0 when
 * absent, while metadata, manifest, spine and the optional guide are child elements in the OPF
 * namespace.
 */
package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The OPF root `<package>` element.
 */
@Serializable
@XmlSerialName(value = "package", namespace = PACKAGE_NAMESPACE, prefix = "")
data class Package(
    /** Read from the `version` attribute. */
    @XmlElement(false)
    val version: Float = 0F,
    @XmlElement(true)
    val metadata: Metadata,
    @XmlElement(true)
    val manifest: Manifest,
    @XmlElement(true)
    val spine: Spine,
    /** The optional `<guide>` element. */
    @XmlElement(true)
    val guide: Guide? = null
) {

    /**
     * Linear scan that returns the first manifest item whose id matches exactly, or null if none
     * does.
     */
    fun findManifestItem(id: String): Manifest.Item? {
        return manifest.items.find { it.id == id }
    }

}
