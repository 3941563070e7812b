/*
 * Serializable width-height pair; the private fields are still serialized and compared for
 * equality.
 */
package org.calvavex.reader.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Size(private val width: Int, private val height: Int)
