/*
 * Serializable subject record holding a code, description, parent code and floating-point issue
 * number.
 */
package org.calvavex.librissdk.books.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class SubjectEntity(
    val code: String,
    val description: String,
    val parentCode: String,
    val issueNumber: Float
)
