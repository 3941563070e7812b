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

    suspend operator fun invoke(
            muted: Boolean,
            audioFileHref: String,
            progressInMillis: Long,
            durationInMillis: Long
    ): AnalyticsEvent {
        return withContext(coroutineContext) {
            val commonData = getAnalyticsCommonDataInteractor()
            // status carries muted directly, so true means the audio has just been muted.
            val analyticData = ToggleMute(
                book_id = analyticsExtraData.bookId,
                book_title = commonData.bookTitle,
                audio_file_href = audioFileHref,
                audio_file_duration = durationInMillis.toInt(),
                progress_time = progressInMillis.toInt(),
                status = muted,
                country = analyticsExtraData.country
            )

            sendEventInteractor(dataPoint = analyticData)
        }
    }
}
