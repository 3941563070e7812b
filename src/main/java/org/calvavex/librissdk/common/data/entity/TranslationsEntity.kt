/*
 * Serializable pairing of a language with its translated text, listed by
 * LocalizedTextEntity.translations.
 */
package org.calvavex.librissdk.common.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class TranslationsEntity(val language: String, val value: String)
