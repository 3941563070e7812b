/*
 * Sends a ToggleMute analytics event that records an audio file's mute state and playback
 * position. On the injected context it takes the book title from the common data and the id and
 * country from analyticsExtraData. It adds the caller's file href, position and duration, then
 * returns the result of sendEventInteractor.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlinx.coroutines.withContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.ToggleMute
import kotlin.coroutines.CoroutineContext

class SendToggleMuteInteractor(
    private val coroutineContext: CoroutineContext,
    private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
    private val sendEventInteractor: SendEventInteractor,
    private val analyticsExtraData: AnalyticsExtraData
) {

    /**
     * progressInMillis becomes the start field and durationInMillis becomes
     * total_duration_in_millis. Both are narrowed with toInt, which keeps only the low 32 bits, so
     * values above Int.MAX_VALUE milliseconds wrap around.
     */
    suspend operator fun invoke(
            muted: Boolean,
            audioFileHref: String,
            progressInMillis: Long,
            durationInMillis: Long
    ): AnalyticsEvent {
        return withContext(coroutineContext) {
            val commonData = getAnalyticsCommonDataInteractor()
            // muted is passed directly, so true means the audio has just been muted.
            val analyticData = ToggleMute(
                book_id = analyticsExtraData.bookId,
                book_title = commonData.bookTitle,
                audio_file = audioFileHref,
                total_duration_in_millis = durationInMillis.toInt(),
                start = progressInMillis.toInt(),
                muted = muted,
                country = analyticsExtraData.country
            )

            // The event returned by the send call is what the caller receives.
            sendEventInteractor(event = analyticData)
        }
    }
}
