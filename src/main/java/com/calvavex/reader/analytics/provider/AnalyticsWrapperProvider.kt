/*
 * Builds every analytics interactor of the reader from five constructor inputs: a coroutine
 * context, an Analytics object, fixed extra data, and data and domain providers. Every property is
 * a custom getter, so each read constructs a new interactor instead of returning a cached one. All
 * twenty send interactors receive a new SendEventInteractor wrapping the same analytics object and
 * the same analyticsExtraData. Nineteen of them also receive a new
 * GetAnalyticsCommonDataInteractor. A caller that needs state kept inside an interactor has to
 * hold on to the returned instance, because reading the property again yields a different one.
 */
package com.calvavex.reader.analytics.provider

import com.melreria.kotlin.data.datasource.memory.InMemoryDataSource
import com.melreria.kotlin.data.datasource.toGetRepository
import com.melreria.kotlin.data.datasource.toPutRepository
import com.calvavex.data.provider.DataProvider
import com.calvavex.reader.analytics.interactor.GetAnalyticsCommonDataInteractor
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
import com.calvavex.reader.analytics.interactor.SendEventInteractor
import com.calvavex.reader.analytics.interactor.SendGoToPageInteractor
import com.calvavex.reader.analytics.interactor.SendGoToTocEntryInteractor
import com.calvavex.reader.analytics.interactor.SendImageClosedInteractor
import com.calvavex.reader.analytics.interactor.SendImageZoomInteractor
import com.calvavex.reader.analytics.interactor.SendOpenReaderOptionsInteractor
import com.calvavex.reader.analytics.interactor.SendTTSPlayInteractor
import com.calvavex.reader.analytics.interactor.SendTTSStopInteractor
import com.calvavex.reader.analytics.interactor.SendToggleMuteInteractor
import com.calvavex.reader.analytics.model.AnalyticsCommonData
import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlin.coroutines.CoroutineContext
import org.calvavex.analytics.Analytics
import org.calvavex.reader.domain.provider.DomainProvider

/**
 * analyticsExtraData reaches all twenty send interactors unchanged. coroutineContext goes to every
 * interactor built here, the helper ones included.
 */
class AnalyticsWrapperProvider(
    private val coroutineContext: CoroutineContext,
    private val analytics: Analytics,
    private val analyticsExtraData: AnalyticsExtraData,
    private val dataProvider: DataProvider,
    private val domainProvider: DomainProvider
) : AnalyticsProvider {

    /**
     * Because this is a getter, the in-memory source below is created anew on every access. Each
     * interactor built here therefore gets its own empty store, and common data stored by one send
     * interactor is not visible to another.
     */
    private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor
        get() {
            // One source backs both repositories. A value put through putAnalyticsRepository is what
            // getAnalyticsRepository returns on a later call of the same interactor; giving each
            // repository its own source would break that round trip.
            val source = InMemoryDataSource<AnalyticsCommonData>()
            // Book info and table-of-contents lookups come from the domain provider, and container
            // and package lookups from the data provider. Its stored values are of type
            // AnalyticsCommonData.
            return GetAnalyticsCommonDataInteractor(
                coroutineContext = coroutineContext,
                getBookInfoInteractor = domainProvider.getBookInfoInteractor,
                getTableOfContentsInteractor = domainProvider.getTableOfContentsInteractor,
                getContainerInteractor = dataProvider.containerInteractor,
                getPackageInteractor = dataProvider.packageInteractor,
                getAnalyticsRepository = source.toGetRepository(),
                putAnalyticsRepository = source.toPutRepository()
            )
        }

    /**
     * Rebuilt on every access like the rest. Its only dependencies are the coroutine context and
     * the analytics object, so passing a VoidAnalytics makes every call it makes on that object a
     * no-op.
     */
    private val sendEventInteractor: SendEventInteractor
        get() = SendEventInteractor(
            coroutineContext = coroutineContext,
            analytics = analytics
        )

    /**
     * This is the common shape used by most properties below: a coroutine context, a fresh
     * common-data interactor, a fresh event sender and the shared extra data. Each read of
     * getAnalyticsCommonDataInteractor here creates a new in-memory source.
     */
    override val sendBookOpenTocInteractor: SendBookOpenTocInteractor
        get() = SendBookOpenTocInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    /**
     * The only property that also receives the container and package interactors directly. Its
     * common-data interactor is built from the same two data provider properties as well.
     */
    override val sendBookReadInteractor: SendBookReadInteractor
        get() = SendBookReadInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData,
            getContainerInteractor = dataProvider.containerInteractor,
            getPackageInteractor = dataProvider.packageInteractor
        )

    /**
     * The only send interactor built without a common-data interactor. It gets just the coroutine
     * context, the event sender and the extra data.
     */
    override val sendAudioAutoPlayChangeInteractor: SendAudioAutoPlayChangeInteractor
        get() = SendAudioAutoPlayChangeInteractor(
            coroutineContext = coroutineContext,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    /**
     * From here to the end every property follows the four-argument shape, so a new event of that
     * kind needs only a matching getter and a property in AnalyticsProvider.
     */
    override val sendAudioPauseInteractor: SendAudioPauseInteractor
        get() = SendAudioPauseInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    override val sendAudioPlayInteractor: SendAudioPlayInteractor
        get() = SendAudioPlayInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    /**
     * Like pause and play, this receives its own common-data store, separate from the other audio
     * interactors.
     */
    override val sendAudioSeekToInteractor: SendAudioSeekToInteractor
        get() = SendAudioSeekToInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    override val sendBrightnessChangeInteractor: SendBrightnessChangeInteractor
        get() = SendBrightnessChangeInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    override val sendChangeFontSizeInteractor: SendChangeFontSizeInteractor
        get() = SendChangeFontSizeInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    override val sendChangeFontTypeInteractor: SendChangeFontTypeInteractor
        get() = SendChangeFontTypeInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    override val sendChangeThemeInteractor: SendChangeThemeInteractor
        get() = SendChangeThemeInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    /**
     * The two dictionary interactors are wired identically. Any difference between the not-found
     * and lookup events lies inside the interactors themselves.
     */
    override val sendDictionaryWordDefinitionNotFoundInteractor: SendDictionaryWordDefinitionNotFoundInteractor
        get() = SendDictionaryWordDefinitionNotFoundInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    override val sendDictionaryWordLookupInteractor: SendDictionaryWordLookupInteractor
        get() = SendDictionaryWordLookupInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    override val sendGoToPageInteractor: SendGoToPageInteractor
        get() = SendGoToPageInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    /**
     * Page and table-of-contents navigation each get a separate common-data interactor, so data
     * stored by one is not read back by the other.
     */
    override val sendGoToTocEntryInteractor: SendGoToTocEntryInteractor
        get() = SendGoToTocEntryInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    override val sendImageClosedInteractor: SendImageClosedInteractor
        get() = SendImageClosedInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    override val sendImageZoomInteractor: SendImageZoomInteractor
        get() = SendImageZoomInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    override val sendOpenReaderOptionsInteractor: SendOpenReaderOptionsInteractor
        get() = SendOpenReaderOptionsInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    /**
     * The text-to-speech play and stop interactors are built independently on every read. Holding
     * one of them does not keep the other's state.
     */
    override val sendTTSPlayInteractor: SendTTSPlayInteractor
        get() = SendTTSPlayInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    override val sendTTSStopInteractor: SendTTSStopInteractor
        get() = SendTTSStopInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )

    /**
     * The last of the twenty overrides, built the same way as the ones above.
     */
    override val sendToggleMuteInteractor: SendToggleMuteInteractor
        get() = SendToggleMuteInteractor(
            coroutineContext = coroutineContext,
            getAnalyticsCommonDataInteractor = getAnalyticsCommonDataInteractor,
            sendEventInteractor = sendEventInteractor,
            analyticsExtraData = analyticsExtraData
        )
}
