/*
 * Reads an OPF metadata element with xmlutil, accepting title, publisher and language either as
 * Dublin Core elements or unprefixed in the OPF namespace, and exposes one value for each with the
 * Dublin Core form preferred.
 */
package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("metadata", "http://www.idpf.org/2007/opf", "")
data class Metadata(
    @XmlElement(true)
    @XmlSerialName("title", "http://purl.org/dc/elements/1.1/", "dc")
    private val dcTitle: String? = null,

    @XmlElement(true)
    @XmlSerialName("title", "http://www.idpf.org/2007/opf", "")
    private val lenientTitle: String? = null,

    @XmlElement(true)
    @XmlSerialName("publisher", "http://purl.org/dc/elements/1.1/", "dc")
    private val dcPublisher: String? = null,

    @XmlElement(true)
    @XmlSerialName("publisher", "http://www.idpf.org/2007/opf", "")
    private val lenientPublisher: String? = null,

    @XmlElement(true)
    @XmlSerialName("language", "http://purl.org/dc/elements/1.1/", "dc")
    private val dcLanguage: List<String>,

    @XmlElement(true)
    @XmlSerialName("language", "http://www.idpf.org/2007/opf", "")
    private val lenientLanguage: List<String> = emptyList()
) {
  /**
   * The OPF-namespace list is used only when no Dublin Core language was read; the two lists are
   * never merged.
   */
  val language: List<String> get() = dcLanguage.ifEmpty { lenientLanguage }

  val publisher: String? get() = dcPublisher ?: lenientPublisher

  /**
   * Falls back only on null, so an empty Dublin Core title still wins over the OPF one.
   */
  val title: String? get() = dcTitle ?: lenientTitle

  /**
   * XmlElement(false) reads content and name as attributes of a meta element, not as child
   * elements.
   */
  @Serializable
  @XmlSerialName("meta", "http://www.idpf.org/2007/opf", "")
  data class Meta(
      @XmlElement(false)
      val content: String? = null,

      @XmlElement(false)
      val name: String? = null
  )
}
