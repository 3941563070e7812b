/*
 * Identifies a book resource by ID, optional title and href, and writes it to an Android Parcel so
 * it can pass between components.
 */
package org.calvavex.reader.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Resource(
        val id: String,
        val title: String?,
        val href: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resource) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (href != other.href) return false
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Write order must match the read order in createFromParcel; title may be written as
            // null.
            writeString(id)
            writeString(title)
            writeString(href)
        }
    }

    companion object CREATOR : Parcelable.Creator<Resource> {
        override fun createFromParcel(parcel: Parcel): Resource {
            // The !! throws if the ID or href is read back as null, while the title stays
            // nullable.
            return Resource(parcel.readString()!!, parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Resource?> = arrayOfNulls(size)
    }

}
