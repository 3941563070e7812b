/*
 * Domain text holding a default string plus an optional list of translations, both parcelable and
 * serializable.
 */
package org.calvavex.librissdk.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class LocalizedText(
    val default: String,
    val translations: List<Translations>?
) : Parcelable
