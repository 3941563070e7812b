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
    // Read on every call, so the title matches the common data at send time, not at construction.
    val commonAnalyticsData = getAnalyticsCommonDataInteractor.invoke()
    // The theme name is reported as a background-colour change; page_identifier holds the country.
    val event = BackgroundColorChange(
      identifier = analyticsExtraData.bookId,
      object_name = commonAnalyticsData.bookTitle,
      object_value = themeName,
      page_identifier = analyticsExtraData.country
    )
    sendEventInteractor.invoke(event = event)
  }
}
