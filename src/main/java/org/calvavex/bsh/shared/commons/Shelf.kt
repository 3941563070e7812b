/*
 * Defines a closed set of shelf kinds, each with a fixed string key and a localized title, that
 * can be passed between Android components inside a Parcel. Nine singleton kinds carry no data and
 * write one placeholder int. Three data kinds each wrap a Category, Collection or Banner and write
 * that value as a nested Parcelable. Each kind has its own Creator, exposed as a static CREATOR
 * field that the Parcel machinery finds by class to rebuild the value, so every writeToParcel must
 * stay in step with its createFromParcel.
 */
package org.calvavex.bsh.shared.commons

import android.os.Parcel
import android.os.Parcelable
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.librissdk.books.domain.model.Category
import org.calvavex.librissdk.books.domain.model.Collection
import org.calvavex.readtokids.MR

/**
 * Sealed, so a `when` over a Shelf can list every nested kind and needs no else branch.
 */
sealed class Shelf : Parcelable {

    /**
     * Each kind has its own key, so it can tell kinds apart; it cannot tell data kinds apart,
     * because every CategoryBooks has "CATEGORY" whatever its category.
     */
    abstract val name: String

    /**
     * A resource descriptor rather than finished text, so the title is resolved to the current
     * locale only when it is shown.
     */
    abstract val stringRes: StringDesc

    object MoreBooks : Shelf() {
        override val stringRes: StringDesc = MR.strings.ls_more_books.desc()

        override val name = "MORE_BOOKS"

        override fun describeContents() = 0

        /**
         * Writes the int 1 only so that the parcel is not empty; createFromParcel must read
         * exactly one int back, or the next value in a shared Parcel would be read from the wrong
         * position.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<MoreBooks> {
            override fun createFromParcel(parcel: Parcel): MoreBooks {
                parcel.readInt() // read dummy flag, we don't need any
                // Returns the existing object instead of building a new one, so `==`, `is` and
                // `when` checks still match after a round trip.
                return MoreBooks
            }

            /**
             * Gives the framework a typed array to fill when it reads a list of these values;
             * every slot starts as null.
             */
            override fun newArray(size: Int): Array<MoreBooks?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MoreBooks> = Creator()
    }

    /**
     * Uses the same placeholder-int pattern as MoreBooks; only the key differs.
     */
    object RelatedBooks : Shelf() {
        override val stringRes: StringDesc = MR.strings.ls_more_books.desc()

        override val name = "RELATED_BOOKS"

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<RelatedBooks> {
            override fun createFromParcel(parcel: Parcel): RelatedBooks {
                parcel.readInt() // read dummy flag, we don't need any
                return RelatedBooks
            }

            override fun newArray(size: Int): Array<RelatedBooks?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RelatedBooks> = Creator()
    }

    /**
     * Another singleton kind with the same one-int parcel format.
     */
    object RecommendedBooks : Shelf() {
        override val stringRes: StringDesc = MR.strings.ls_recommended_books.desc()

        override val name = "RECOMMENDED_BOOKS"

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<RecommendedBooks> {
            override fun createFromParcel(parcel: Parcel): RecommendedBooks {
                parcel.readInt() // read dummy flag, we don't need any
                return RecommendedBooks
            }

            override fun newArray(size: Int): Array<RecommendedBooks?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedBooks> = Creator()
    }

    object SuggestedBooks : Shelf() {
        override val stringRes: StringDesc = MR.strings.ls_suggested_books.desc()

        override val name = "SUGGESTED_BOOKS"

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<SuggestedBooks> {
            override fun createFromParcel(parcel: Parcel): SuggestedBooks {
                parcel.readInt() // read dummy flag, we don't need any
                return SuggestedBooks
            }

            override fun newArray(size: Int): Array<SuggestedBooks?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SuggestedBooks> = Creator()
    }

    /**
     * Singleton kind; its parcel data is just the placeholder int.
     */
    object NewBooks : Shelf() {
        override val stringRes: StringDesc = MR.strings.ls_new_books.desc()

        override val name = "NEW_BOOKS"

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<NewBooks> {
            override fun createFromParcel(parcel: Parcel): NewBooks {
                parcel.readInt() // read dummy flag, we don't need any
                return NewBooks
            }

            override fun newArray(size: Int): Array<NewBooks?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NewBooks> = Creator()
    }

    object CurrentlyReading : Shelf() {
        override val stringRes: StringDesc = MR.strings.ls_currently_reading.desc()

        override val name = "CURRENTLY_READING"

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<CurrentlyReading> {
            override fun createFromParcel(parcel: Parcel): CurrentlyReading {
                parcel.readInt() // read dummy flag, we don't need any
                return CurrentlyReading
            }

            override fun newArray(size: Int): Array<CurrentlyReading?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CurrentlyReading> = Creator()
    }

    /**
     * Its key, "YOUR_FAVORITES", follows the title resource rather than the object's name, so the
     * key cannot be rebuilt from the class name.
     */
    object FavoriteBooks : Shelf() {
        override val stringRes: StringDesc = MR.strings.ls_your_favorites.desc()

        override val name = "YOUR_FAVORITES"

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<FavoriteBooks> {
            override fun createFromParcel(parcel: Parcel): FavoriteBooks {
                parcel.readInt() // read dummy flag, we don't need any
                return FavoriteBooks
            }

            override fun newArray(size: Int): Array<FavoriteBooks?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteBooks> = Creator()
    }

    /**
     * The key puts the words in a different order from the object name: "BOOKS_DOWNLOADED".
     */
    object DownloadedBooks : Shelf() {
        override val stringRes: StringDesc = MR.strings.ls_downloaded_books.desc()

        override val name = "BOOKS_DOWNLOADED"

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<DownloadedBooks> {
            override fun createFromParcel(parcel: Parcel): DownloadedBooks {
                parcel.readInt() // read dummy flag, we don't need any
                return DownloadedBooks
            }

            override fun newArray(size: Int): Array<DownloadedBooks?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DownloadedBooks> = Creator()
    }

    /**
     * Last of the nine singleton kinds; the key again starts with "BOOKS_".
     */
    object FinishedBooks : Shelf() {
        override val stringRes: StringDesc = MR.strings.ls_books_finished.desc()

        override val name = "BOOKS_FINISHED"

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<FinishedBooks> {
            override fun createFromParcel(parcel: Parcel): FinishedBooks {
                parcel.readInt() // read dummy flag, we don't need any
                return FinishedBooks
            }

            override fun newArray(size: Int): Array<FinishedBooks?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FinishedBooks> = Creator()
    }

    /**
     * As a data class, two CategoryBooks are equal exactly when their categories are equal, unlike
     * the singletons, which are compared by identity.
     */
    data class CategoryBooks(val category: Category) : Shelf() {
        override val stringRes: StringDesc = MR.strings.ls_category.desc()

        override val name = "CATEGORY"

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeParcelable writes the value's class name before its contents, so the reader can
            // rebuild the right Category type; the flags are passed on unchanged.
            out.writeParcelable(category, flags)
        }

        class Creator : Parcelable.Creator<CategoryBooks> {
            override fun createFromParcel(parcel: Parcel): CategoryBooks {
                // Uses this class's loader so that the Category class can be found when the value
                // is rebuilt; `!!` throws if the parcel holds a null in that position.
                return CategoryBooks(parcel.readParcelable<Category>(CategoryBooks::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<CategoryBooks?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CategoryBooks> = Creator()
        }
    }

    /**
     * Wraps a Collection; equality and the parcel format follow the same pattern as CategoryBooks.
     */
    data class CollectionBooks(val collection: Collection) : Shelf() {
        override val stringRes: StringDesc = MR.strings.ls_more_books.desc()

        override val name = "COLLECTION_BOOKS"

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The whole parcel content is the nested Collection, so it must be read back with
            // readParcelable and nothing else.
            out.writeParcelable(collection, flags)
        }

        class Creator : Parcelable.Creator<CollectionBooks> {
            override fun createFromParcel(parcel: Parcel): CollectionBooks {
                // Fails with an exception if the nested value reads back as null.
                return CollectionBooks(parcel.readParcelable<Collection>(CollectionBooks::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<CollectionBooks?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CollectionBooks> = Creator()
        }
    }

    /**
     * Wraps a Banner, using the same single nested-Parcelable format as the other data kinds.
     */
    data class BannerBooks(val banner: Banner) : Shelf() {
        override val stringRes: StringDesc = MR.strings.ls_currently_reading.desc()

        override val name = "BANNER_BOOKS"

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(banner, flags)
        }

        class Creator : Parcelable.Creator<BannerBooks> {
            override fun createFromParcel(parcel: Parcel): BannerBooks {
                // Passes the wrapped Banner straight to the constructor; a null read throws here
                // instead of producing a BannerBooks with no banner.
                return BannerBooks(parcel.readParcelable<Banner>(BannerBooks::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<BannerBooks?> = arrayOfNulls(size)
        }

        /**
         * The companion supplies the static CREATOR field for BannerBooks, just as it does for the
         * other two data kinds.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BannerBooks> = Creator()
        }
    }
}
