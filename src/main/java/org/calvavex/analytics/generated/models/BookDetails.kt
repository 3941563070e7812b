package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Four fields are required; the ten nullable ones default to null, so callers set only those that
 * apply. As a data class, equals and copy cover every field, event_type included.
 */
data class BookDetails(

        /** book_id: Book ID */
        val book_id: String,

        /** book_title: Book Title */
        val book_title: String,

        /** book_version: Book Version */
        val book_version: String,

        /** referring_screen: Previous screen user was */
        val referring_screen: String,

        /** publisher_name: Book publisher name */
        val publisher_name: String? = null,

        /** category_title: Category title */
        val category_title: String? = null,

        /** category_id: Category id */
        val category_id: String? = null,

        /** collection_name: Collection name */
        val collection_name: String? = null,

        /** collection_id: Collection id */
        val collection_id: String? = null,

        /** shelf_title: Shelf title */
        val shelf_title: String? = null,

        /** banner_id: Banner id */
        val banner_id: String? = null,

        /** referring_meta: Referral metadata */
        val referring_meta: String? = null,

        /** country: Country where the book is opened */
        val country: String? = null,

        /** tip_id: Tip id */
        val tip_id: String? = null,

    val event_type: String = "BookDetails"
) : AnalyticsEvent
