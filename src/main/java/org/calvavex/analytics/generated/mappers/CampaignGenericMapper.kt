/*
 * Builds a GenericEvent from a Campaign model. The five utm fields, utm_an_id and country are
 * always copied under keys of the same name, and the three referrer fields are appended only when
 * non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.Campaign

class CampaignGenericMapper {
    fun map(from: Campaign): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        // These seven keys are written unconditionally, so they are present in every map this
        // method returns.
        params["utm_source"] = from.utm_source
        params["utm_medium"] = from.utm_medium
        params["utm_term"] = from.utm_term
        params["utm_content"] = from.utm_content
        params["utm_campaign"] = from.utm_campaign
        params["utm_an_id"] = from.utm_an_id
        params["country"] = from.country
        // The referrer fields are optional. Each is read into a local so the null check can
        // smart-cast it, and it is omitted entirely when null.
        val referrer_device_id = from.referrer_device_id
        if (referrer_device_id != null)  params["referrer_device_id"] = referrer_device_id
        val referrer_user_id = from.referrer_user_id
        if (referrer_user_id != null)  params["referrer_user_id"] = referrer_user_id
        val referrer_raw = from.referrer_raw
        if (referrer_raw != null)  params["referrer_raw"] = referrer_raw
        return GenericEvent(eventType, params)
    }
}
