/*
 * Maps the OPF spine for xmlutil serialization, with attributes on the spine and its ordered
 * itemref child elements.
 */
package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * toc has no default, so decoding fails without a toc attribute, while id and the page progression
 * direction become null.
 */
@Serializable
@XmlSerialName(value = "spine", namespace = "http://www.idpf.org/2007/opf", prefix = "")
data class Spine(
  @XmlElement(false) var id: String? = null,
  @XmlElement(false) val toc: String,
  @XmlElement(false) @XmlSerialName(value = "page-progression-direction", namespace = "http://www.idpf.org/2007/opf", prefix = "") var pageProgressionDirection: String? = null,
  @XmlElement(true) val itemRefs: List<ItemRef>
) {
  /**
   * Every field is an attribute, and linear falls back to "yes" when absent.
   */
  @Serializable
  @XmlSerialName(value = "itemref", namespace = "http://www.idpf.org/2007/opf", prefix = "")
  data class ItemRef(
    @XmlElement(false) val idref: String,
    @XmlElement(false) var properties: String? = null,
    @XmlElement(false) var linear: String = "yes"
  )
}
