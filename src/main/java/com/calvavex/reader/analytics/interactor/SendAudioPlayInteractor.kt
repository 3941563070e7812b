/*
 * Reports the start of audio playback. It pairs the cached book title with the book id, country,
 * audio file href and playback position, then sends the AudioPlay event through
 * SendEventInteractor.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.AudioPlay

class SendAudioPlayInteractor(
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
        // This runs before the event is built, so the first play of a book may take the
        // rebuild-and-store path of GetAnalyticsCommonDataInteractor.
        val analyticsCommonData = getAnalyticsCommonDataInteractor()
        // Durations or positions past Int.MAX_VALUE milliseconds, about 24.8 days, wrap to other
        // values when converted with toInt.
        AudioPlay(
                book_id = analyticsExtraData.bookId,
                book_title = analyticsCommonData.bookTitle,
                audio_file = audioFileHref,
                total_duration_in_millis = durationInMillis.toInt(),
                progress_in_millis = progressInMillis.toInt(),
                country = analyticsExtraData.country
        ).let { audioPlay ->
            sendEventInteractor(audioPlay)
        }
    }

}
