/*
 * Sends a TTSPlay analytics event for the open book. It switches to the injected coroutine context
 * and fetches common data for the book title. It then adds the book id and country from
 * analyticsExtraData and returns whatever sendEventInteractor gives back.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlinx.coroutines.withContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.TTSPlay
import kotlin.coroutines.CoroutineContext

class SendTTSPlayInteractor(
    private val coroutineContext: CoroutineContext,
    private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
    private val sendEventInteractor: SendEventInteractor,
    private val analyticsExtraData: AnalyticsExtraData
) {

    suspend operator fun invoke(): AnalyticsEvent {
        // withContext runs the fetch and the send on the injected context and returns the block's
        // last value, the sent event.
        return withContext(coroutineContext) {
            val commonData = getAnalyticsCommonDataInteractor()
            val analyticData = TTSPlay(
                book_id = analyticsExtraData.bookId,
                book_title = commonData.bookTitle,
                country = analyticsExtraData.country
            )

            sendEventInteractor(event = analyticData)
        }
    }
}
