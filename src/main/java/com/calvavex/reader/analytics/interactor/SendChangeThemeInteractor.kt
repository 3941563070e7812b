/*
 * Reports a reader theme change as an analytics event: on the injected coroutine context it
 * fetches the common data for the book title, pairs it with the book id and country from
 * AnalyticsExtraData, and sends the event.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.BackgroundColorChange

class SendChangeThemeInteractor(private val coroutineContext: CoroutineContext,
                                private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
                                private val sendEventInteractor: SendEventInteractor,
                                private val analyticsExtraData: AnalyticsExtraData) {

  suspend operator fun invoke(themeName: String): AnalyticsEvent = withContext(context = coroutineContext) {
    // Common data is read again on every call, so the title matches what that interactor returns
    // at the moment of the change.
    val commonAnalyticsData = getAnalyticsCommonDataInteractor.invoke()
    // The theme name is reported as a background-colour change.
    val event = BackgroundColorChange(
      book_id = analyticsExtraData.bookId,
      book_title = commonAnalyticsData.bookTitle,
      background_color_change = themeName,
      country = analyticsExtraData.country
    )
    sendEventInteractor.invoke(event = event)
  }
}
