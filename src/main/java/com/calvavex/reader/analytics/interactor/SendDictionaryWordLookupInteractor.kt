package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.DictionaryWordLookup

class SendDictionaryWordLookupInteractor(private val coroutineContext: CoroutineContext,
                                         private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
                                         private val sendEventInteractor: SendEventInteractor,
                                         private val analyticsExtraData: AnalyticsExtraData) {

  suspend operator fun invoke(lookupWord: String): AnalyticsEvent = withContext(context = coroutineContext) {
    // Fetched before the event is built because book_title needs the title; it is fetched again
    // on each lookup.
    val commonAnalyticsData = getAnalyticsCommonDataInteractor.invoke()
    // The looked-up word is sent as received.
    val event = DictionaryWordLookup(
      book_id = analyticsExtraData.bookId,
      book_title = commonAnalyticsData.bookTitle,
      lookup_word = lookupWord,
      country = analyticsExtraData.country
    )
    sendEventInteractor.invoke(event = event)
  }
}
