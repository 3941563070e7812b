/*
 * Maps the NCX docTitle element; its text property is serialized as a child element rather than an
 * attribute.
 */
package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("docTitle", "http://www.daisy.org/z3986/2005/ncx/", "")
data class DocTitle(
    @XmlElement(true)
    val text: String,
)
