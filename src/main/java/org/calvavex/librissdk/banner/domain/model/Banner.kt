/*
 * Models the three kinds of banner, each with an id and an image URL. Because the class is sealed,
 * a when over Banner can cover Branding, Link and BookList exhaustively. Every kind is
 * serializable and parcelable.
 */
package org.calvavex.librissdk.banner.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.domain.model.LocalizedText

@Serializable
sealed class Banner : Parcelable {

    abstract val id: String
    abstract val imageBannerUrl: String

    @Parcelize
    data class Branding(
        override val id: String,
        override val imageBannerUrl: String,
    ) : Banner()

    /**
     * The title is private, so outside code reads only linkUrl beyond the shared fields.
     */
    @Parcelize
    data class Link(
        override val id: String,
        override val imageBannerUrl: String,
        private val title: LocalizedText,
        val linkUrl: String
    ) : Banner()

    @Parcelize
    data class BookList(
        override val id: String,
        override val imageBannerUrl: String,
        val title: LocalizedText
    ) : Banner()
}
