/*
 * Parses a resource's UTF-8 text into a Smil via EpubXmlParser. Failures become
 * DataSerializationException, carrying the cause and its message.
 */
package com.calvavex.data.dataprovider.mappers

import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.error.DataSerializationException
import com.calvavex.data.xml.epub.model.ResourceData
import com.calvavex.data.xml.epub.model.Smil
import com.calvavex.data.xml.epub.parsers.EpubXmlParser

class ResourceDataToSmilMapper(
    private val epubXmlParser: EpubXmlParser
) : Mapper<ResourceData, Smil> {

    override fun map(from: ResourceData): Smil = epubXmlParser.run {
        try {
            parseXmlStringToSmil(from.data.decodeToString())
        } catch (e: Exception) {
            throw DataSerializationException("Could not map Resource to Smil: ${e.message}", e)
        }
    }
}
