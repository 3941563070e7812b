/*
 * Wraps a resource's raw bytes as one serializable value.
 */
package com.calvavex.data.xml.epub.model

import kotlinx.serialization.Serializable

@Serializable
data class ResourceData(
    val data: ByteArray
)
