/*
 * Reports an audio pause. It fetches the shared book data through GetAnalyticsCommonDataInteractor
 * and combines its title with the book id and country from AnalyticsExtraData and the playback
 * position. The resulting AudioPause event goes to SendEventInteractor.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.AudioPause

class SendAudioPauseInteractor(
        private val coroutineContext: CoroutineContext,
        private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
        private val sendEventInteractor: SendEventInteractor,
        private val analyticsExtraData: AnalyticsExtraData
) {

    suspend operator fun invoke(
            audioFileHref: String,
            progressInMillis: Long,
            durationInMillis: Long
    ): AnalyticsEvent = withContext(coroutineContext) {
        // This may read the cached book data, or rebuild and store it, before the event is built.
        val analyticsCommonData = getAnalyticsCommonDataInteractor()
        // Both millisecond values pass through toInt, which keeps only the low 32 bits, so
        // 3_000_000_000 becomes -1294967296.
        AudioPause(
                book_id = analyticsExtraData.bookId,
                book_title = analyticsCommonData.bookTitle,
                audio_file = audioFileHref,
                total_duration_in_millis = durationInMillis.toInt(),
                progress_in_millis = progressInMillis.toInt(),
                country = analyticsExtraData.country
        ).let { audioPause ->
            sendEventInteractor(audioPause)
        }
    }

}
