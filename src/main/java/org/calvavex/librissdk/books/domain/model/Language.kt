/*
 * Language model; the private name is still serialized and compared in equality.
 */
package org.calvavex.librissdk.books.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Language(
    private val name: String,
    val code: String,
    val displayName: String,
    val textToSpeechSupport: Boolean
)
