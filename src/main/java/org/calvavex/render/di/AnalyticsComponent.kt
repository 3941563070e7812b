/*
 * Declares the analytics contract the render layer reads: twenty event-sending interactors, plus a
 * companion create that hands an AnalyticsProvider to the internal AnalyticsModule singleton.
 * Setup and lookup are split, because create returns nothing. Callers call
 * AnalyticsComponent.create first and afterwards reach the interactors through
 * analyticsComponent(), which returns that same module. Reading any interactor before create has
 * run fails, since the module keeps the provider in a lateinit property.
 */
package org.calvavex.render.di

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
import com.calvavex.reader.analytics.provider.AnalyticsProvider

interface AnalyticsComponent {

    /**
     * Each property maps one-to-one onto the same-named property of AnalyticsProvider through a
     * forwarding getter in AnalyticsModule, so adding or renaming one here means changing that
     * getter too.
     */
    val sendAudioAutoPlayChangeInteractor: SendAudioAutoPlayChangeInteractor
    val sendAudioPauseInteractor: SendAudioPauseInteractor
    val sendAudioPlayInteractor: SendAudioPlayInteractor
    val sendAudioSeekToInteractor: SendAudioSeekToInteractor
    val sendBookOpenTocInteractor: SendBookOpenTocInteractor
    val sendBookReadInteractor: SendBookReadInteractor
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

    companion object {
        /**
         * Stores the provider as shared process-wide state and returns nothing. Calling it again
         * replaces the provider, and because AnalyticsModule reads through on every access, later
         * reads use the new provider while references callers already took keep the old
         * interactors.
         */
        fun create(analyticsProvider: AnalyticsProvider) {
            AnalyticsModule.analyticsProvider = analyticsProvider
        }
    }
}
