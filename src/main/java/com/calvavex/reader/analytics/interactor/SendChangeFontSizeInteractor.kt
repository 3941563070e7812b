/*
 * Reports a change of reading font size as an analytics event: invoke runs on the injected
 * coroutine context, reads the common analytics data for the book title, combines it with the book
 * id and country held in AnalyticsExtraData, and hands the event to SendEventInteractor.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.ChangeFontSize

class SendChangeFontSizeInteractor(private val coroutineContext: CoroutineContext,
                                   private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
                                   private val sendEventInteractor: SendEventInteractor,
                                   private val analyticsExtraData: AnalyticsExtraData) {

  /**
   * withContext returns its block's last expression, so the caller receives whatever the send call
   * yields.
   */
  suspend operator fun invoke(selectedFontSize: String): AnalyticsEvent = withContext(context = coroutineContext) {
    val commonAnalyticsData = getAnalyticsCommonDataInteractor.invoke()
    // The selected size is passed through unchanged as selected_font_size.
    val event = ChangeFontSize(
      book_id = analyticsExtraData.bookId,
      book_title = commonAnalyticsData.bookTitle,
      selected_font_size = selectedFontSize,
      country = analyticsExtraData.country
    )
    sendEventInteractor.invoke(event = event)
  }
}
