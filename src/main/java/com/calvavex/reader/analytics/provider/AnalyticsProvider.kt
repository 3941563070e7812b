/*
 * Declares the set of analytics interactors the reader can ask for, as twenty read-only properties
 * with one property per interactor type. Callers depend on this interface, not on how the
 * interactors are built or what they need. The properties cover the table of contents, reading,
 * audio playback, brightness, font and theme changes, dictionary lookups, page and entry
 * navigation, image zoom and close, reader options, text-to-speech and mute. The interface holds
 * no state and fixes no call order. Whether a read returns a new or a reused interactor is left to
 * each implementation.
 */
package com.calvavex.reader.analytics.provider

import com.calvavex.reader.analytics.interactor.SendAudioAutoPlayChangeInteractor
import com.calvavex.reader.analytics.interactor.SendAudioPauseInteractor
import com.calvavex.reader.analytics.interactor.SendAudioPlayInteractor
import com.calvavex.reader.analytics.interactor.SendAudioSeekToInteractor
import com.calvavex.reader.analytics.interactor.SendBookOpenTocInteractor
import com.calvavex.reader.analytics.interactor.SendBookReadInteractor
import com.calvavex.reader.analytics.interactor.SendBrightnessChangeInteractor
import com.calvavex.reader.analytics.interactor.SendChangeFontSizeInteractor
import com.calvavex.reader.analytics.interactor.SendChangeFontTypeInteractor
import com.calvavex.reader.analytics.interactor.SendChangeThemeInteractor
import com.calvavex.reader.analytics.interactor.SendDictionaryWordDefinitionNotFoundInteractor
import com.calvavex.reader.analytics.interactor.SendDictionaryWordLookupInteractor
import com.calvavex.reader.analytics.interactor.SendGoToPageInteractor
import com.calvavex.reader.analytics.interactor.SendGoToTocEntryInteractor
import com.calvavex.reader.analytics.interactor.SendImageClosedInteractor
import com.calvavex.reader.analytics.interactor.SendImageZoomInteractor
import com.calvavex.reader.analytics.interactor.SendOpenReaderOptionsInteractor
import com.calvavex.reader.analytics.interactor.SendTTSPlayInteractor
import com.calvavex.reader.analytics.interactor.SendTTSStopInteractor
import com.calvavex.reader.analytics.interactor.SendToggleMuteInteractor

/**
 * AnalyticsWrapperProvider implements every property with a custom getter, so there each read
 * builds a new interactor.
 */
interface AnalyticsProvider {

    /**
     * The table-of-contents and reading interactors come first; the remaining properties follow in
     * alphabetical order of their types.
     */
    val sendBookOpenTocInteractor: SendBookOpenTocInteractor

    val sendBookReadInteractor: SendBookReadInteractor

    val sendAudioAutoPlayChangeInteractor: SendAudioAutoPlayChangeInteractor

    val sendAudioPauseInteractor: SendAudioPauseInteractor

    val sendAudioPlayInteractor: SendAudioPlayInteractor

    val sendAudioSeekToInteractor: SendAudioSeekToInteractor

    val sendBrightnessChangeInteractor: SendBrightnessChangeInteractor

    val sendChangeFontSizeInteractor: SendChangeFontSizeInteractor

    val sendChangeFontTypeInteractor: SendChangeFontTypeInteractor

    val sendChangeThemeInteractor: SendChangeThemeInteractor

    val sendDictionaryWordDefinitionNotFoundInteractor: SendDictionaryWordDefinitionNotFoundInteractor

    val sendDictionaryWordLookupInteractor: SendDictionaryWordLookupInteractor

    val sendGoToPageInteractor: SendGoToPageInteractor

    val sendGoToTocEntryInteractor: SendGoToTocEntryInteractor

    val sendImageClosedInteractor: SendImageClosedInteractor

    val sendImageZoomInteractor: SendImageZoomInteractor

    val sendOpenReaderOptionsInteractor: SendOpenReaderOptionsInteractor

    val sendTTSPlayInteractor: SendTTSPlayInteractor

    val sendTTSStopInteractor: SendTTSStopInteractor

    val sendToggleMuteInteractor: SendToggleMuteInteractor
}
