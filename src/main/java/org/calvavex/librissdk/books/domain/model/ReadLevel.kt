/*
 * Holds one serializable reading level, with its id, level code, names, definition and a nullable
 * ticker color.
 */
package org.calvavex.librissdk.books.domain.model

import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.domain.model.LocalizedText

@Serializable
data class ReadLevel(
    val id: Int,
    val level: String,
    val name: String,
    val definition: String,
    val translatableName: LocalizedText,
    val tickerColor: String?,
)
