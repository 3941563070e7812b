package com.calvavex.data.xml.epub.parsers

import com.calvavex.data.xml.epub.model.Container
import com.calvavex.data.xml.epub.model.NCX
import com.calvavex.data.xml.epub.model.Package
import com.calvavex.data.xml.epub.model.Smil
import nl.adaptivity.xmlutil.serialization.XML

/**
 * Decodes the EPUB XML documents into their models. Elements and attributes the models do not
 * declare (dc:creator, docAuthor, xml:lang and the like) are skipped; a missing required one
 * makes decoding throw.
 */
class EpubXmlParser {

    private val xml = XML {
        defaultPolicy { ignoreUnknownChildren() }
    }

    fun parseXmlStringToContainer(xmlString: String): Container = xml.decodeFromString(Container.serializer(), xmlString)

    fun parseXmlStringToNCX(xmlString: String): NCX = xml.decodeFromString(NCX.serializer(), xmlString)

    fun parseXmlStringToPackage(xmlString: String): Package = xml.decodeFromString(Package.serializer(), xmlString)

    fun parseXmlStringToSmil(xmlString: String): Smil = xml.decodeFromString(Smil.serializer(), xmlString)
}
