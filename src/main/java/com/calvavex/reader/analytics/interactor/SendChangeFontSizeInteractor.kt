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
   * All work, including the common-data fetch, runs on the injected context instead of the
   * caller's.
   */
  suspend operator fun invoke(selectedFont: String): AnalyticsEvent = withContext(context = coroutineContext) {
    val commonAnalyticsData = getAnalyticsCommonDataInteractor.invoke()
    // The selected size is passed through unchanged as object_value; page_identifier carries the
    // country, not a page.
    val event = ChangeFontSize(
      identifier = analyticsExtraData.bookId,
      object_name = commonAnalyticsData.bookTitle,
      object_value = selectedFont,
      page_identifier = analyticsExtraData.country
    )
    sendEventInteractor.invoke(event = event)
  }
}
