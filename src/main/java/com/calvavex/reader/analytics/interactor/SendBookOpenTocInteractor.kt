/*
 * Records that the table of contents was opened. It builds a BookOpenToc event from the book id
 * and country in AnalyticsExtraData plus the title from GetAnalyticsCommonDataInteractor, then
 * sends it through SendEventInteractor on the injected coroutine context.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.BookOpenToc

/**
 * Tracks the fact that the user has opened the TOC.
 * @see BookOpenToc
 */
class SendBookOpenTocInteractor(
    private val coroutineContext: CoroutineContext,
    private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
    private val sendEventInteractor: SendEventInteractor,
    private val analyticsExtraData: AnalyticsExtraData
) {

    /**
     * The declared AnalyticsEvent result is the value returned by the send call.
     */
    suspend operator fun invoke() : AnalyticsEvent = withContext(coroutineContext) {
        val commonData = getAnalyticsCommonDataInteractor()

        val bookOpenToc = BookOpenToc(
            book_id = analyticsExtraData.bookId,
            book_title = commonData.bookTitle,
            country = analyticsExtraData.country
        )

        sendEventInteractor.invoke(bookOpenToc)
    }

}
