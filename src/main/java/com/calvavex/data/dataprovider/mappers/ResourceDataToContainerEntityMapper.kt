/*
 * Decodes a resource's bytes as UTF-8 text and has EpubXmlParser build a Container from it. Any
 * parser failure is rethrown as a DataSerializationException with the cause attached.
 */
package com.calvavex.data.dataprovider.mappers

import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.error.DataSerializationException
import com.calvavex.data.xml.epub.model.Container
import com.calvavex.data.xml.epub.model.ResourceData
import com.calvavex.data.xml.epub.parsers.EpubXmlParser

class ResourceDataToContainerEntityMapper(
    private val epubXmlParser: EpubXmlParser
) : Mapper<ResourceData, Container> {

    override fun map(from: ResourceData): Container {
        return try {
            // Kotlin's decodeToString reads the bytes as UTF-8 and replaces malformed sequences
            // instead of throwing.
            epubXmlParser.parseXmlStringToContainer(from.data.decodeToString())
        } catch (e: Exception) {
            throw DataSerializationException("Container couldn't be parsed from the provided XML", e)
        }
    }
}
