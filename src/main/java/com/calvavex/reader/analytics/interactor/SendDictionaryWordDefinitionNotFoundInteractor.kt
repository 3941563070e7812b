/*
 * Reports a dictionary lookup that found no definition: the word, the book id and country from
 * AnalyticsExtraData, and the title from the common analytics data go into one event, which
 * SendEventInteractor sends from within the injected coroutine context.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.DictionaryWordDefinitionNotFound

class SendDictionaryWordDefinitionNotFoundInteractor(private val coroutineContext: CoroutineContext,
                                                     private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
                                                     private val sendEventInteractor: SendEventInteractor,
                                                     private val analyticsExtraData: AnalyticsExtraData) {

  /**
   * The word is not checked before sending, so an empty or blank word still produces an event; the
   * result of the send is what the caller receives.
   */
  suspend operator fun invoke(lookupWord: String): AnalyticsEvent = withContext(context = coroutineContext) {
    val commonAnalyticsData = getAnalyticsCommonDataInteractor.invoke()
    // The word with no definition goes into lookup_word as given, with no trimming or case
    // change.
    val event = DictionaryWordDefinitionNotFound(
      book_id = analyticsExtraData.bookId,
      book_title = commonAnalyticsData.bookTitle,
      lookup_word = lookupWord,
      country = analyticsExtraData.country
    )
    sendEventInteractor.invoke(event = event)
  }
}
