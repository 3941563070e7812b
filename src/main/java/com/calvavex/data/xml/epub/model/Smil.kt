package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * In major part, it's attained to audio position synchronization,
 * also know as audiobooks. It's represented through XML
 * configuration file and defined on SMIL(*.smil) extension file linked to
 * an OPF document, OPF is an XML document used to define the publication.
 * So, a valid sample of a XML SMIL file is:
 *
 * <smil xmlns="http://www.w3.org/ns/SMIL" xmlns:epub="http://www.idpf.org/2007/ops" version="3.0">
 * <body>
 * <par id="id_008473y53575">
 * <text src="chapter32.html#id_338450007" />
 * <audio src="audio/media_001.mp3" clipBegin="33.338s" clipEnd="37.633s" />
 * </par>
 * ...others..
 * If there's a "seq" tag in the first level of body,  it's defined
 * as container structure for others parts
 * <seq id="..." epub:textref="...">
 * <par> ... </par>
 * <par> ... </par>
 * </seq>
 * ...
 * </body>
 * </smil>
 *
 * Where the "src" of "text" tags define the related HTML element for highlighting,
 * and "audio" define the location and period times of the media file.
 */
@Serializable
@XmlSerialName(value = "smil", prefix = "", namespace = "http://www.w3.org/ns/SMIL")
data class Smil(
    @XmlElement(value = false) val version: String,
    @XmlElement(value = false) val profile: String? = null,
    @XmlElement(value = true) val body: Body,
) {

    /**
     * Top-level par and seq children go into separate lists, so their order relative to each other
     * in the body is not kept.
     */
    @Serializable
    @XmlSerialName(value = "body", prefix = "", namespace = "http://www.w3.org/ns/SMIL")
    data class Body(
        @XmlElement(value = true) val parList: List<Par>,
        @XmlElement(value = true) val seqList: List<Seq>,
    ) {

        /**
         * A par without its text or audio child cannot decode, because neither has a default.
         */
        @Serializable
        @XmlSerialName(value = "par", prefix = "", namespace = "http://www.w3.org/ns/SMIL")
        data class Par(
            @XmlElement(value = false) val id: String,
            @XmlElement(value = true) val text: Text,
            @XmlElement(value = true) val audio: Audio,
        ) {

            /**
             * src holds a document path plus a fragment naming the element to highlight.
             */
            @Serializable
            @XmlSerialName(value = "text", prefix = "", namespace = "http://www.w3.org/ns/SMIL")
            data class Text(@XmlElement(value = false) val src: String)

            /**
             * Clip times stay as raw strings such as "33.338s". A caller must parse them, e.g.
             * 37.633s minus 33.338s gives a 4.295s clip.
             */
            @Serializable
            @XmlSerialName(value = "audio", prefix = "", namespace = "http://www.w3.org/ns/SMIL")
            data class Audio(
                @XmlElement(value = false) val src: String,
                @XmlElement(value = false) val clipBegin: String,
                @XmlElement(value = false) val clipEnd: String,
            )
        }

        /**
         * Seq contains itself, so a seq may hold further seq levels as well as par entries. The
         * empty-list defaults let a seq with only one kind of child, or none, still decode.
         */
        @Serializable
        @XmlSerialName(value = "seq", prefix = "", namespace = "http://www.w3.org/ns/SMIL")
        data class Seq(
            @XmlElement(value = true) var seq: List<Seq> = listOf(),
            @XmlElement(value = true) var par: List<Par> = listOf(),
        )

    }
}
