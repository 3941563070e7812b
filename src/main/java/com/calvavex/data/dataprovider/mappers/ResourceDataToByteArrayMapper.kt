/*
 * Unwraps a ResourceData to its underlying byte array, the reverse of
 * ByteArrayToResourceDataMapper.
 */
package com.calvavex.data.dataprovider.mappers

import com.melreria.kotlin.data.mapper.Mapper
import com.calvavex.data.xml.epub.model.ResourceData

class ResourceDataToByteArrayMapper : Mapper<ResourceData, ByteArray> {

    override fun map(from: ResourceData): ByteArray = from.data
}
