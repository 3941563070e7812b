package org.calvavex.librissdk.common.data.entity

import kotlinx.serialization.Serializable

/**
 * Common model class used to store translations of given text.
 */
@Serializable
data class LocalizedTextEntity(val default: String, val translations: List<TranslationsEntity>? = null)
