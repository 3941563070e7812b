/*
 * Forwards analytics to the CleverTap SDK and logs each call. Profile attributes go to
 * pushProfile. Typed events are mapped to a GenericEvent by the mapper factory and then share the
 * generic path, where property values are coerced to CleverTap-accepted types before pushEvent. If
 * the SDK gives no default instance, pushes are skipped but logging still runs.
 */
package org.calvavex.clevertap

import com.clevertap.android.sdk.CleverTapAPI
import com.melreria.kotlin.common.logger.Logger
import org.json.JSONObject
import org.calvavex.analytics.ClevertapAnalytics
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.mappers.GenericEventMapperFactory
import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.platform.PlatformData

class AndroidCleverTapAnalytics(private val platformData: PlatformData,
                                private val logger: Logger) : ClevertapAnalytics {

    /**
     * Construction throws ClassCastException unless platformData is an AndroidPlatformData.
     */
    private val androidPlatformData = platformData as AndroidPlatformData
    private val cleverTap: CleverTapAPI?
    private val mapperFactory = GenericEventMapperFactory()

    init {
        // Null when the SDK yields no default instance; device network info reporting is enabled
        // only on a real instance.
        cleverTap = CleverTapAPI.getDefaultInstance(androidPlatformData.context.applicationContext)?.also { defaultInstance ->
            defaultInstance.enableDeviceNetworkInfoReporting(true)
        }
    }

    override fun addGlobalProperties(attributes: Map<String, String>) {
        cleverTap?.pushProfile(attributes)
        // Logs an empty text if the attributes cannot be turned into a JSONObject.
        logger.d(TAG, "addGlobalProperties - ${attributes.runCatching { JSONObject(attributes) }.getOrDefault("")}")
    }

    override fun <T : AnalyticsEvent> sendEvent(event: T) {
        sendEvent(mapperFactory.map(event))
    }

    override fun sendEvent(genericEvent: GenericEvent) {
        cleverTap?.pushEvent(genericEvent.name, genericEvent.properties.mapToSupportedTypes())
        logger.d(TAG, "sendEvent - $genericEvent")
    }

    companion object {
        private const val TAG = "CleverTapAnalytics"
    }
}
