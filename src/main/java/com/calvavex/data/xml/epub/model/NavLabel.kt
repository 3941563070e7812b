package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Representation of <navLabel> structure for NCX file
 *
 * Format:
 *  <navLabel>
 *      <text>Chapter 1</text>
 *  </navLabel>
 */
@Serializable
@XmlSerialName(value = "navLabel", namespace = NCX_NAMESPACE)
data class NavLabel(@XmlElement(true) val text: String)
