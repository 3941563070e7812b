/*
 * Serializable category tree node that can also travel through Android Parcels using hand-written
 * code. writeToParcel emits the fields in a fixed order, and Creator.createFromParcel reads them
 * back in exactly that order, so the two must change together. Children are written recursively
 * through the same routine, after a presence flag and a count.
 */
package org.calvavex.librissdk.books.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.domain.model.LocalizedText

@Serializable
data class Category(
        val id: Int,
        val name: LocalizedText,
        val parentId: Int = 0,
        val slug: String = "",
        val color: Int,
        val iconUrl: String?,
        val children: List<Category>?
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        name.writeToParcel(out, flags)
        out.writeInt(parentId)
        out.writeString(slug)
        out.writeInt(color)
        out.writeString(iconUrl)

        // A 0/1 flag keeps a null children list distinct from an empty one; for example, an empty
        // list writes 1 and then size 0.
        if (children == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(children.size)
            children.forEach { it.writeToParcel(out, flags) }
        }
    }

    class Creator : Parcelable.Creator<Category> {
        /**
         * slug is asserted non-null because writeToParcel always writes its non-null String;
         * iconUrl may come back null.
         */
        override fun createFromParcel(parcel: Parcel): Category =
            Category(
                id       = parcel.readInt(),
                name     = parcelableCreator<LocalizedText>().createFromParcel(parcel),
                parentId = parcel.readInt(),
                slug     = parcel.readString()!!,
                color    = parcel.readInt(),
                iconUrl  = parcel.readString(),
                children = if (parcel.readInt() == 0) null
                else MutableList(parcel.readInt()) { CREATOR.createFromParcel(parcel) }
            )

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }

    /* CREATOR を companion object で宣言し @JvmField で公開 */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }
}
