package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Representation of <ncx> structure for NCX file
 *
 * Format:
 *  <ncx version="2005-1" xml:lang="en" xmlns="http://www.daisy.org/z3986/2005/ncx/">
 *      <head>
 *          ...
 *      </head>
 *      <docTitle>
 *          <text>Book title</text>
 *      </docTitle>
 *      <docAuthor>
 *          <text>Author</text>
 *      </docAuthor>
 *      <navMap>
 *          <navPoint id="navpoint-1" class="h1" playOrder="1">
 *              <navLabel>
 *                  <text>Chapter 1</text>
 *              </navLabel>
 *              <content src="chapter1.html"/>
 *          </navPoint>
 *          <navPoint id="navpoint-2" class="h1" playOrder="2">
 *              <navLabel>
 *                  <text>Chapter 2</text>
 *              </navLabel>
 *              <content src="chapter2.html"/>
 *              <navPoint id="navpoint-3" class="h2" playOrder="3">
 *                  <navLabel>
 *                      <text>Section 2.1</text>
 *                  </navLabel>
 *                  <content src="chapter2.html"/>
 *              </navPoint>
 *              <navPoint id="navpoint-4" class="h2" playOrder="4">
 *                  <navLabel>
 *                      <text>Section 2.2</text>
 *                  </navLabel>
 *                  <content src="chapter2_2.html"/>
 *              </navPoint>
 *          </navPoint>
 *          <navPoint id="navpoint-5" class="h1" playOrder="5">
 *              <navLabel>
 *                  <text>Acknowledgements</text>
 *              </navLabel>
 *              <content src="ack.html"/>
 *          </navPoint>
 *      </navMap>
 *  </ncx>
 */
@Serializable
@XmlSerialName(value = "ncx", namespace = NCX_NAMESPACE)
data class NCX(
    @XmlElement(false) val version: String,
    @XmlElement(true) val head: Head,
    @XmlElement(true) val docTitle: DocTitle,
    @XmlElement(true) val navMap: NavMap
)
