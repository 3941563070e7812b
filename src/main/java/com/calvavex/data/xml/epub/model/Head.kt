/*
 * Maps an NCX head element, in the DAISY NCX namespace, to its meta children.
 */
package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * An empty prefix puts head in the default namespace rather than a prefixed one.
 */
@Serializable
@XmlSerialName(value = "head", prefix = "", namespace = "http://www.daisy.org/z3986/2005/ncx/")
data class Head(val meta: List<Meta>)
