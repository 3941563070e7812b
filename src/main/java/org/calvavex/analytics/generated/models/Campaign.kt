/*
 * Models a campaign-attribution analytics event made of UTM values, a country and optional
 * referrer details, with value equality over all eleven properties. Every property can be set only
 * inside the class. The eight lateinit properties must be assigned before equals, hashCode or
 * toString runs, because reading an unset one throws UninitializedPropertyAccessException.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class Campaign : AnalyticsEvent {
    lateinit var utm_source: String
        private set
    lateinit var utm_medium: String
        private set
    lateinit var utm_term: String
        private set
    lateinit var utm_content: String
        private set
    lateinit var utm_campaign: String
        private set
    lateinit var utm_an_id: String
        private set
    lateinit var country: String
        private set
    /**
     * The three referrer fields are the only nullable ones, and each starts as null.
     */
    var referrer_device_id: String? = null
        private set
    var referrer_user_id: String? = null
        private set
    var referrer_raw: String? = null
        private set
    lateinit var event_type: String
        private set

    /**
     * Compares fields in declaration order and returns false at the first mismatch; for the same
     * instance it returns true before reading any field, so unset lateinit values cannot throw
     * there.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Campaign) return false
        if (utm_source != o.utm_source) return false
        if (utm_medium != o.utm_medium) return false
        if (utm_term != o.utm_term) return false
        if (utm_content != o.utm_content) return false
        if (utm_campaign != o.utm_campaign) return false
        if (utm_an_id != o.utm_an_id) return false
        if (country != o.country) return false
        if (referrer_device_id != o.referrer_device_id) return false
        if (referrer_user_id != o.referrer_user_id) return false
        if (referrer_raw != o.referrer_raw) return false
        if (event_type != o.event_type) return false
        return true
    }

    /**
     * Uses the same order as equals; for example, if utm_source hashes to 5 and utm_medium to 2,
     * the running value is 31 * 5 + 2 = 157 before utm_term is folded in.
     */
    override fun hashCode(): Int {
        var result = utm_source.hashCode()
        result = 31 * result + (utm_medium.hashCode())
        result = 31 * result + (utm_term.hashCode())
        result = 31 * result + (utm_content.hashCode())
        result = 31 * result + (utm_campaign.hashCode())
        result = 31 * result + (utm_an_id.hashCode())
        result = 31 * result + (country.hashCode())
        result = 31 * result + (referrer_device_id?.hashCode() ?: 0)
        result = 31 * result + (referrer_user_id?.hashCode() ?: 0)
        result = 31 * result + (referrer_raw?.hashCode() ?: 0)
        result = 31 * result + (event_type.hashCode())
        return result
    }

    override fun toString(): String {
        return "Campaign(utm_source=$utm_source, utm_medium=$utm_medium, utm_term=$utm_term, utm_content=$utm_content, utm_campaign=$utm_campaign, utm_an_id=$utm_an_id, country=$country, referrer_device_id=$referrer_device_id, referrer_user_id=$referrer_user_id, referrer_raw=$referrer_raw, event_type=$event_type)"
    }
}
