/*
 * Implements the analytics interface with Firebase Analytics on Android. Global attributes become
 * Firebase user properties, and screens are logged as screen-view events. Typed events are mapped
 * to a generic event, whose property map is turned into a Bundle before logging. The Firebase
 * instance and the mapper are created once for each object.
 */
package org.calvavex.firebase

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.melreria.kotlin.common.logger.Logger

import org.json.JSONObject
import org.calvavex.analytics.IFirebaseAnalytics
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.mappers.GenericEventMapperFactory
import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.platform.PlatformData

internal class AndroidFirebaseAnalytics(
  private val platformData: PlatformData,
  private val logger: Logger,
) : IFirebaseAnalytics {

  /**
   * The cast throws ClassCastException when the platform data is not the Android type, so
   * construction fails before the Firebase instance is fetched from its context.
   */
  private val androidPlatformData = platformData as AndroidPlatformData
  private var analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(androidPlatformData.context.applicationContext)
  private var mapperFactory: GenericEventMapperFactory = GenericEventMapperFactory()

  override fun addGlobalProperties(attributes: Map<String, String>) {
    attributes.forEach {
      val key = it.component1()
      val value = it.component2()
      analytics.setUserProperty(key, value)
    }
    // The attributes are logged as JSON text; if building the JSONObject throws, an empty string
    // is logged so the user properties already set still stand.
    logger.d(TAG, "addGlobalProperties - ${try { JSONObject(attributes) } catch (throwable: Throwable) { "" }}")
  }

  override fun <T : AnalyticsEvent> sendEvent(event: T) {
    // Typed events are converted by the mapper factory, then take the same logging path as generic
    // events.
    sendEvent(mapperFactory.map(event))
  }

  override fun setCurrentScreen(screenNameForAnalytics: String) {
    analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
      putString(FirebaseAnalytics.Param.SCREEN_NAME, screenNameForAnalytics)
    })
  }

  override fun sendEvent(genericEvent: GenericEvent) {
    analytics.logEvent(genericEvent.name, genericEvent.properties.toBundle())
    logger.d(TAG, "sendEvent - $genericEvent")
  }

  /**
   * Copies each entry with the put method for its runtime type; for example 3.5f goes through
   * putFloat, while a null value or a List falls to the else branch and is stored as the text
   * "null" or the list's string form.
   */
  private fun Map<String, Any?>.toBundle(): Bundle {
    val bundle = Bundle()
    val entrySet = this.entries
    for (entry in entrySet) {
      val value: Any? = entry.value

      when (value) {
        is String -> bundle.putString(entry.key, value)
        is Char -> bundle.putChar(entry.key, value)
        is Int -> bundle.putInt(entry.key, value)
        is Long -> bundle.putLong(entry.key, value)
        is Float -> bundle.putFloat(entry.key, value)
        is Double -> bundle.putDouble(entry.key, value)
        is Boolean -> bundle.putBoolean(entry.key, value)
        // Any other type is stored as its string form
        else -> bundle.putString(entry.key, entry.value.toString())
      }
    }
    return bundle
  }

  companion object {
    private const val TAG = "FirebaseAnalytics"
  }
}
