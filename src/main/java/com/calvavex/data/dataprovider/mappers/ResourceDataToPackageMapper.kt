/*
 * Turns a resource's UTF-8 bytes into a Package using EpubXmlParser. Any exception is wrapped in a
 * DataSerializationException that repeats the cause's message.
 */
package com.calvavex.data.dataprovider.mappers

import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.error.DataSerializationException
import com.calvavex.data.xml.epub.model.Package
import com.calvavex.data.xml.epub.model.ResourceData
import com.calvavex.data.xml.epub.parsers.EpubXmlParser

class ResourceDataToPackageMapper(
    private val epubXmlParser: EpubXmlParser
) : Mapper<ResourceData, Package> {

    override fun map(from: ResourceData): Package = epubXmlParser.run {
        try {
            parseXmlStringToPackage(from.data.decodeToString())
        } catch (e: Exception) {
            throw DataSerializationException("Could not map Resource to Package: ${e.message}", e)
        }
    }
}
