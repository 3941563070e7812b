/*
 * Maps an NCX `meta` element in the DAISY NCX namespace to a serializable Kotlin value.
 */
package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("meta", "http://www.daisy.org/z3986/2005/ncx/", "")
data class Meta(
    @XmlElement(false) val content: String,
    @XmlElement(false) val name: String
)
