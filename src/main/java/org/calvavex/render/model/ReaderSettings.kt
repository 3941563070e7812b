package org.calvavex.render.model

import org.calvavex.reader.globalsession.model.GlobalSession

/**
 * The reader's visual and audio settings, kept in the global session. With
 * persistentSettingsEnabled off, changes are not stored.
 */
data class ReaderSettings(
    val persistentSettingsEnabled: Boolean,
    var theme: ReaderTheme,
    var font: ReaderFont?,
    var textZoomLevel: ReaderTextZoomLevel,
    var brightness: Float,
    var audioAutoPlay: Boolean
)

fun ReaderSettings.toGlobalSession(): GlobalSession = GlobalSession(
    persistentSettingsEnabled = persistentSettingsEnabled,
    theme = theme.name,
    font = font?.name,
    textZoomLevel = textZoomLevel.name,
    brightness = brightness,
    audioAutoPlay = audioAutoPlay
)

/**
 * A session stored without audioAutoPlay gets it on, as in the default session.
 */
fun GlobalSession.toReaderSettings(): ReaderSettings = ReaderSettings(
    persistentSettingsEnabled = persistentSettingsEnabled,
    theme = ReaderTheme.valueOf(theme),
    font = font?.let { ReaderFont.valueOf(it) },
    textZoomLevel = ReaderTextZoomLevel.valueOf(textZoomLevel),
    brightness = brightness,
    audioAutoPlay = audioAutoPlay ?: true
)
