/*
 * Maps one NCX navPoint for xmlutil: id and playOrder are read from attributes, while navLabel and
 * content are nested child elements.
 */
package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * playOrder stays a String, so it is never parsed or checked as a number.
 */
@Serializable
@XmlSerialName("navPoint", "http://www.daisy.org/z3986/2005/ncx/", "")
data class NavPoint(
    @XmlElement(value = false)
    val id: String,
    @XmlElement(value = false)
    val playOrder: String,
    @XmlElement(value = true)
    val navLabel: NavLabel,
    @XmlElement(value = true)
    val content: Content
)
