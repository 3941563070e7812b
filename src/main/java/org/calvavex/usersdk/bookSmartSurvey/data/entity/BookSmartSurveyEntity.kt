/*
 * Carries one set of survey answers for kotlinx serialization, mapping the snake_case keys to
 * camelCase properties.
 */
package org.calvavex.usersdk.bookSmartSurvey.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If a COPPA key is missing when decoding, its default is used: -1 for the birth year and false
 * for the terms.
 */
@Serializable
data class BookSmartSurveyEntity(
    val relationship: String?,
    val gender: Int?,
    @SerialName("age_range") val ageRange: String?,
    @SerialName("number_of_children") val numberOfChildren: String?,
    @SerialName("coppa_birth_year") val coppaBirthYear:Int = -1,
    @SerialName("coppa_terms_accepted") val coppaTermsAccepted: Boolean = false
)
