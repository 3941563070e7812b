/*
 * Wraps raw bytes in a ResourceData without copying or checking them.
 */
package com.calvavex.data.dataprovider.mappers

import com.melreria.kotlin.data.mapper.Mapper
import com.calvavex.data.xml.epub.model.ResourceData

class ByteArrayToResourceDataMapper : Mapper<ByteArray, ResourceData> {

    override fun map(from: ByteArray): ResourceData = ResourceData(from)
}
