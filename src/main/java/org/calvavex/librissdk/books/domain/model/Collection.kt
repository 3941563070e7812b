/*
 * Collection model of an id and localized title, both kotlinx-serializable and Parcelable for
 * Android bundles.
 */
package org.calvavex.librissdk.books.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.domain.model.LocalizedText

@Serializable
@Parcelize
data class Collection(
    val id: Int,
    val title: LocalizedText
) : Parcelable
