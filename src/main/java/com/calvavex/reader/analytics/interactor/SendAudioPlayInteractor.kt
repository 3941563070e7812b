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
        // Book title comes from the common data, while the book id and country come from the extra
        // data.
        val analyticsCommonData = getAnalyticsCommonDataInteractor()
        AudioPlay(
                bookId = analyticsExtraData.bookId,
                bookTitle = analyticsCommonData.bookTitle,
                audioFileHref = audioFileHref,
                audioFileDuration = durationInMillis.toInt(),
                audioFileProgress = progressInMillis.toInt(),
                country = analyticsExtraData.country
        ).let { audioPlay ->
            sendEventInteractor(audioPlay)
        }
    }

}
