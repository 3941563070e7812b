/*
 * Decodes a resource as UTF-8 and parses it into an NCX through EpubXmlParser. Parse errors
 * surface as DataSerializationException, with the original message included in the text.
 */
package com.calvavex.data.dataprovider.mappers

import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.error.DataSerializationException
import com.calvavex.data.xml.epub.model.NCX
import com.calvavex.data.xml.epub.model.ResourceData
import com.calvavex.data.xml.epub.parsers.EpubXmlParser

class ResourceDataToNcxMapper(
    private val epubXmlParser: EpubXmlParser
) : Mapper<ResourceData, NCX> {

    override fun map(from: ResourceData): NCX = epubXmlParser.run {
        try {
            parseXmlStringToNCX(from.data.decodeToString())
        } catch (e: Exception) {
            throw DataSerializationException("Could not map Resource to Ncx: ${e.message}", e)
        }
    }
}
