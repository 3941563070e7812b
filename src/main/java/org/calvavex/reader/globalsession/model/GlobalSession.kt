/*
 * Holds the reader's global display and playback settings as a CBOR-serializable value, with a
 * factory that returns a fixed set of default values.
 */
package org.calvavex.reader.globalsession.model

import kotlinx.serialization.Serializable

@Serializable
data class GlobalSession(
  val persistentSettingsEnabled: Boolean,
  val theme: String,
  val font: String?,
  val textZoomLevel: String,
  val brightness: Float,
  val audioAutoPlay: Boolean?
) {
  companion object {
    /**
     * Font is left null here, and theme and zoom are plain strings that nothing in this class
     * checks against a set of allowed values.
     */
    fun createDefaultConfig(): GlobalSession {
      return GlobalSession(
        persistentSettingsEnabled = true,
        theme = "DAY",
        font = null,
        textZoomLevel = "MEDIUM",
        brightness = 0.5f,
        audioAutoPlay = true
      )
    }
  }
}
