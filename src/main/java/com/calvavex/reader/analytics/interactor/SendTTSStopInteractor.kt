/*
 * Sends a TTSStop analytics event for the open book, the stop counterpart of the TTS play event.
 * It is built in the same way: the title comes from the common data, and the book id and country
 * come from analyticsExtraData.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlinx.coroutines.withContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.TTSStop
import kotlin.coroutines.CoroutineContext

class SendTTSStopInteractor(
    private val coroutineContext: CoroutineContext,
    private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
    private val sendEventInteractor: SendEventInteractor,
    private val analyticsExtraData: AnalyticsExtraData
) {

    suspend operator fun invoke(): AnalyticsEvent {
        return withContext(coroutineContext) {
            val commonData = getAnalyticsCommonDataInteractor()
            val analyticData = TTSStop(
                book_id = analyticsExtraData.bookId,
                book_title = commonData.bookTitle,
                country = analyticsExtraData.country
            )

            // The send call is the block's last expression, so its result is what invoke returns
            // once the event has gone out.
            sendEventInteractor(event = analyticData)
        }
    }
}
