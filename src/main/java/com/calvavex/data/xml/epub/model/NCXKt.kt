/*
 * Supplies the namespace that NCX and NavLabel pass to @XmlSerialName.
 */
package com.calvavex.data.xml.epub.model

const val NCX_NAMESPACE = "http://www.daisy.org/z3986/2005/ncx/"
