/*
 * Builds an ImageZoom analytics event for the given image URL and sends it through
 * SendEventInteractor inside the injected coroutine context. It fills the same four fields as the
 * ImageClosed event from the same sources and returns the event that the send hands back.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.ImageZoom

class SendImageZoomInteractor(
        private val coroutineContext: CoroutineContext,
        private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
        private val sendEventInteractor: SendEventInteractor,
        private val analyticsExtraData: AnalyticsExtraData
) {
    suspend operator fun invoke(selectedImageUrl: String): AnalyticsEvent {
        return withContext(coroutineContext) {
            val analyticsCommonData = getAnalyticsCommonDataInteractor()

            // There is no validation here, unlike the resource-based interactors, so the only way
            // this call fails is from the common-data lookup or the send.
            val imageZoomEvent = ImageZoom(
                    book_id = analyticsExtraData.bookId,
                    book_title = analyticsCommonData.bookTitle,
                    selected_image = selectedImageUrl,
                    country = analyticsExtraData.country
            )

            return@withContext sendEventInteractor.invoke(imageZoomEvent)
        }
    }
}
