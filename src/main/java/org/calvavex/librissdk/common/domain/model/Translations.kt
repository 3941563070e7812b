/*
 * Pairs a language string with its translated value, and is parcelable and serializable.
 */
package org.calvavex.librissdk.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Translations(
    val language: String,
    val value: String
) : Parcelable
