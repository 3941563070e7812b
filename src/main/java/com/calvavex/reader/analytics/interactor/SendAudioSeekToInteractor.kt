/*
 * Builds an AudioSeek analytics event for a seek within an audio file and sends it through
 * SendEventInteractor on the injected coroutine context. The book id and country come from
 * AnalyticsExtraData, and the title comes from GetAnalyticsCommonDataInteractor.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.generated.models.AudioSeek

/**
 * Tracks an audio seek event
 * @see AudioSeek
 */
class SendAudioSeekToInteractor(
    private val coroutineContext: CoroutineContext,
    private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
    private val sendEventInteractor: SendEventInteractor,
    private val analyticsExtraData: AnalyticsExtraData
) {

    /**
     * The whole body runs on the injected context rather than the caller's. The seek end point is
     * reported as progress_in_millis and the start as starting_point_in_millis, and each value is
     * narrowed to Int with toInt().
     */
    suspend operator fun invoke(audioFileHref: String, seekStartPointInMillis: Long, seekEndPointInMillis: Long, durationInMillis: Long) =
        withContext(coroutineContext) {
            val commonData = getAnalyticsCommonDataInteractor()

            val audioSeek = AudioSeek(
                book_id = analyticsExtraData.bookId,
                book_title = commonData.bookTitle,
                audio_file = audioFileHref,
                total_duration_in_millis = durationInMillis.toInt(),
                progress_in_millis = seekEndPointInMillis.toInt(),
                starting_point_in_millis = seekStartPointInMillis.toInt(),
                country = analyticsExtraData.country
            )

            // Whatever the send call yields is what this function returns.
            sendEventInteractor.invoke(audioSeek)
        }
}
