package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlinx.coroutines.withContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.OpenReaderOptions
import kotlin.coroutines.CoroutineContext

class SendOpenReaderOptionsInteractor(
    private val coroutineContext: CoroutineContext,
    private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
    private val sendEventInteractor: SendEventInteractor,
    private val analyticsExtraData: AnalyticsExtraData
) {

    /**
     * Records which reader menu option was opened. menuOption goes through unchanged as the
     * event's menu_option field, and the caller suspends until the sent event comes back.
     */
    suspend operator fun invoke(menuOption: String): AnalyticsEvent {
        return withContext(coroutineContext) {
            // Book id and country are fixed extra data, but the title is fetched again on every
            // call.
            val commonData = getAnalyticsCommonDataInteractor()
            val analyticData = OpenReaderOptions(
                book_id = analyticsExtraData.bookId,
                book_title = commonData.bookTitle,
                menu_option = menuOption,
                country = analyticsExtraData.country
            )

            sendEventInteractor(event = analyticData)
        }
    }
}
