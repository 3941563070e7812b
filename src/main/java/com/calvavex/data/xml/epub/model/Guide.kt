/*
 * Maps the OPF guide element for xmlutil serialization, holding its reference entries as a list of
 * child elements in document order.
 */
package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("guide", "http://www.idpf.org/2007/opf", "")
data class Guide(
    @XmlElement(true)
    val references: List<Reference>,
) {

    /**
     * Each reference keeps type, title and href as attributes; none is nullable or defaulted, so
     * all three are required when decoding.
     */
    @Serializable
    @XmlSerialName("reference", "http://www.idpf.org/2007/opf", "")
    data class Reference(
        @XmlElement(false)
        val type: String,
        @XmlElement(false)
        val title: String,
        @XmlElement(false)
        val href: String,
    )
}
