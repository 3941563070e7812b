/*
 * Implements AnalyticsComponent as a process-wide singleton that forwards every interactor request
 * to an AnalyticsProvider held in one shared mutable property. AnalyticsComponent.create writes
 * that property, analyticsComponent() returns this object, and each getter then reads straight
 * through to the provider. Nothing is cached here, so the object holds no state besides the
 * provider reference. The one ordering rule is that create must run before the first getter is
 * read.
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

/**
 * As an object there is exactly one instance per process, and internal visibility keeps the
 * concrete type out of other modules, so outside code sees it only as AnalyticsComponent.
 */
internal object AnalyticsModule : AnalyticsComponent {

    /**
     * Unset until AnalyticsComponent.create runs, and any getter read before then throws
     * UninitializedPropertyAccessException. The setter is visible within the module, so
     * reassigning it changes what every later getter returns.
     */
    lateinit var analyticsProvider: AnalyticsProvider

    /**
     * This is a custom getter, not a stored value, so each read asks the provider again. Whether
     * callers get one shared instance or a new one per read depends on how AnalyticsProvider
     * defines this property, and the remaining getters follow the same pattern.
     */
    override val sendAudioAutoPlayChangeInteractor: SendAudioAutoPlayChangeInteractor
        get() = analyticsProvider.sendAudioAutoPlayChangeInteractor

    override val sendAudioPauseInteractor: SendAudioPauseInteractor
        get() = analyticsProvider.sendAudioPauseInteractor

    override val sendAudioPlayInteractor: SendAudioPlayInteractor
        get() = analyticsProvider.sendAudioPlayInteractor

    override val sendAudioSeekToInteractor: SendAudioSeekToInteractor
        get() = analyticsProvider.sendAudioSeekToInteractor

    override val sendBookOpenTocInteractor: SendBookOpenTocInteractor
        get() = analyticsProvider.sendBookOpenTocInteractor

    override val sendBookReadInteractor: SendBookReadInteractor
        get() = analyticsProvider.sendBookReadInteractor

    override val sendBrightnessChangeInteractor: SendBrightnessChangeInteractor
        get() = analyticsProvider.sendBrightnessChangeInteractor

    override val sendChangeFontSizeInteractor: SendChangeFontSizeInteractor
        get() = analyticsProvider.sendChangeFontSizeInteractor

    override val sendChangeFontTypeInteractor: SendChangeFontTypeInteractor
        get() = analyticsProvider.sendChangeFontTypeInteractor

    override val sendChangeThemeInteractor: SendChangeThemeInteractor
        get() = analyticsProvider.sendChangeThemeInteractor

    override val sendDictionaryWordDefinitionNotFoundInteractor: SendDictionaryWordDefinitionNotFoundInteractor
        get() = analyticsProvider.sendDictionaryWordDefinitionNotFoundInteractor

    override val sendDictionaryWordLookupInteractor: SendDictionaryWordLookupInteractor
        get() = analyticsProvider.sendDictionaryWordLookupInteractor

    override val sendGoToPageInteractor: SendGoToPageInteractor
        get() = analyticsProvider.sendGoToPageInteractor

    override val sendGoToTocEntryInteractor: SendGoToTocEntryInteractor
        get() = analyticsProvider.sendGoToTocEntryInteractor

    override val sendImageClosedInteractor: SendImageClosedInteractor
        get() = analyticsProvider.sendImageClosedInteractor

    override val sendImageZoomInteractor: SendImageZoomInteractor
        get() = analyticsProvider.sendImageZoomInteractor

    override val sendOpenReaderOptionsInteractor: SendOpenReaderOptionsInteractor
        get() = analyticsProvider.sendOpenReaderOptionsInteractor

    override val sendTTSPlayInteractor: SendTTSPlayInteractor
        get() = analyticsProvider.sendTTSPlayInteractor

    override val sendTTSStopInteractor: SendTTSStopInteractor
        get() = analyticsProvider.sendTTSStopInteractor

    /**
     * This is the last of the twenty pass-through getters. A new event must be declared on
     * AnalyticsComponent and forwarded here the same way, or this object no longer compiles as an
     * implementation.
     */
    override val sendToggleMuteInteractor: SendToggleMuteInteractor
        get() = analyticsProvider.sendToggleMuteInteractor
}
