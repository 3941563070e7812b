/*
 * Maps the NCX navMap element, whose child navPoint elements xmlutil collects into navPoints in
 * document order.
 */
package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("navMap", "http://www.daisy.org/z3986/2005/ncx/", "")
data class NavMap(
    val navPoints: List<NavPoint>
)
