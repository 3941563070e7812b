/*
 * Reports a change of reading font as an analytics event, following the same steps as the
 * font-size reporter: switch to the injected context, fetch common data for the title, then build
 * and send a ChangeFontType event.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.ChangeFontType

class SendChangeFontTypeInteractor(private val coroutineContext: CoroutineContext,
                                   private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
                                   private val sendEventInteractor: SendEventInteractor,
                                   private val analyticsExtraData: AnalyticsExtraData) {

  suspend operator fun invoke(selectedFont: String): AnalyticsEvent = withContext(context = coroutineContext) {
    val commonAnalyticsData = getAnalyticsCommonDataInteractor.invoke()
    // Same field mapping as the font-size event: book id, book title, the selected font as given,
    // and the country.
    val event = ChangeFontType(
      book_id = analyticsExtraData.bookId,
      book_title = commonAnalyticsData.bookTitle,
      selected_font = selectedFont,
      country = analyticsExtraData.country
    )
    // The send call is the block's last expression, so its result is what invoke hands back to the
    // caller.
    sendEventInteractor.invoke(event = event)
  }
}
