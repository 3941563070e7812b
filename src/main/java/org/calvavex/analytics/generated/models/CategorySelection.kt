package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class CategorySelection(
        val category_id: Int,
        val category_title: String,
        val referring_screen: String,
        val parent_category_id: Int? = null,
        val parent_category_name: String? = null,
        val referring_meta: String? = null,
        val country: String? = null,

        val event_type: String = "CategorySelection"
) : AnalyticsEvent {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CategorySelection) return false
        if (category_id != o.category_id) return false
        if (category_title != o.category_title) return false
        if (referring_screen != o.referring_screen) return false
        if (parent_category_id != o.parent_category_id) return false
        if (parent_category_name != o.parent_category_name) return false
        if (referring_meta != o.referring_meta) return false
        if (country != o.country) return false
        if (event_type != o.event_type) return false
        return true
    }

    /**
     * An Int hashes to its own value, so category_id seeds the result directly. For example, id 5
     * followed by a title hash h gives 155 + h. A null parent_category_id and a parent id of 0
     * both add 0, and only equals tells them apart.
     */
    override fun hashCode(): Int {
        var result = category_id
        result = 31 * result + (category_title.hashCode())
        result = 31 * result + (referring_screen.hashCode())
        result = 31 * result + (parent_category_id?.hashCode() ?: 0)
        result = 31 * result + (parent_category_name?.hashCode() ?: 0)
        result = 31 * result + (referring_meta?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (event_type.hashCode())
        return result
    }

    override fun toString(): String {
        return "CategorySelection(category_id=$category_id, category_title=$category_title, referring_screen=$referring_screen, parent_category_id=$parent_category_id, parent_category_name=$parent_category_name, referring_meta=$referring_meta, country=$country, event_type=$event_type)"
    }
}
