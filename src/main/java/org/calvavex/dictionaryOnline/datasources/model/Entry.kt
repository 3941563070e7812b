/*
 * Serializable entry holding its senses; missing senses decode as an empty list.
 */
package org.calvavex.dictionaryOnline.datasources.model

import kotlinx.serialization.Serializable

@Serializable
data class Entry(
    val senses: List<Sense> = emptyList(),
)
