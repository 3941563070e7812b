/*
 * Serializable reading-level record holding an id, level, name, definition, localized display name
 * and optional ticker colour.
 */
package org.calvavex.librissdk.books.data.entity

import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity

/**
 * Only tickerColor accepts null, and no field has a default value.
 */
@Serializable
data class ReadLevelEntity(
    val id: Int,
    val level: String,
    val name: String,
    val definition: String,
    val translatableName: LocalizedTextEntity,
    val tickerColor: String?
)
