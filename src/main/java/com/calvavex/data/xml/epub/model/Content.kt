/*
 * Maps the NCX content element for xmlutil serialization, with src kept as an attribute rather
 * than a child element.
 */
package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("content", "http://www.daisy.org/z3986/2005/ncx/", "")
data class Content(
    @XmlElement(false)
    val src: String,
)
