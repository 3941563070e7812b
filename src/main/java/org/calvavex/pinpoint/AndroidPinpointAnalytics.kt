/*
 * Sends the app's analytics to Amplify Analytics. A typed event is turned into a GenericEvent by
 * the generated mapper factory. The GenericEvent becomes an Amplify AnalyticsEvent with every
 * property value as a string, and is then recorded and logged. Global properties are registered
 * with Amplify and logged as JSON text.
 */
package org.calvavex.pinpoint

import com.amplifyframework.analytics.AnalyticsEvent
import com.amplifyframework.analytics.AnalyticsProperties
import com.amplifyframework.core.Amplify
import com.melreria.kotlin.common.logger.Logger
import org.json.JSONObject
import org.calvavex.analytics.PinpointAnalytics
import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.mappers.GenericEventMapperFactory
import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.platform.PlatformData

internal class AndroidPinpointAnalytics(private val platformData: PlatformData, private val logger: Logger) : PinpointAnalytics {
    /**
     * The cast runs at construction, so passing a PlatformData that is not an AndroidPlatformData
     * throws ClassCastException when this object is built.
     */
    private val androidPlatformData = platformData as AndroidPlatformData
    private val mapperFactory = GenericEventMapperFactory()

    private fun AnalyticsEvent.Builder.addProperties(data: Map<String, Any?>) {
        // String values pass through unchanged and anything else goes through toString, so 3
        // becomes "3" and a null value becomes "null".
        data.mapValues { it.value as? String ?: it.value.toString() }.forEach { addProperty(it.key, it.value) }
    }

    private fun GenericEvent.toPinpointEvent(): AnalyticsEvent {
        val eventBuilder = AnalyticsEvent.builder().name(name)
        eventBuilder.addProperties(properties)
        return eventBuilder.build()
    }

    override fun addGlobalProperties(attributes: Map<String, String>) {
        attributes.forEach {
            Amplify.Analytics.registerGlobalProperties(AnalyticsProperties.builder().apply { attributes.forEach { add(it.key, it.value) } }.build())
        }
        logger.d(TAG, "addGlobalProperties - ${try {
            JSONObject(attributes).toString()
        } catch (_: Throwable) {
            ""
        }}")
    }

    /**
     * The typed event is first mapped to a GenericEvent, then handed to the overload below, so
     * both paths record the same way.
     */
    override fun <T : org.calvavex.analytics.event.AnalyticsEvent> sendEvent(event: T) = sendEvent(mapperFactory.map(event))

    override fun sendEvent(genericEvent: GenericEvent) {
        Amplify.Analytics.recordEvent(genericEvent.toPinpointEvent())
        logger.d(TAG, "sendEvent - $genericEvent")
    }

    companion object {
        private const val TAG = "PinpointAnalytics"
    }
}
