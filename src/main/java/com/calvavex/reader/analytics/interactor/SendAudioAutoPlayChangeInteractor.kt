/*
 * Records a change to the audio auto-play setting by building an AutoPlayerSettingChanged event
 * with the country from AnalyticsExtraData and passing it to SendEventInteractor.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.AutoPlayerSettingChanged

class SendAudioAutoPlayChangeInteractor(
        private val coroutineContext: CoroutineContext,
        private val sendEventInteractor: SendEventInteractor,
        private val analyticsExtraData: AnalyticsExtraData
) {

    /**
     * Returns whatever event SendEventInteractor gives back. No book-level data is fetched for
     * this event.
     */
    suspend operator fun invoke(enabled: Boolean): AnalyticsEvent = withContext(coroutineContext) {
        AutoPlayerSettingChanged(
                enabled,
                country = analyticsExtraData.country
        ).let { autoPlayerSettingChanged ->
            sendEventInteractor(autoPlayerSettingChanged)
        }
    }

}
