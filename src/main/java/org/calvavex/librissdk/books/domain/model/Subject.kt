/*
 * Serializable subject record with code, description, parent code and a float issue number.
 */
package org.calvavex.librissdk.books.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Subject(
    val code: String,
    val description: String,
    val parentCode: String,
    val issueNumber: Float,
)
