/*
 * Builds a GoToTocEntry event for a chosen resource and sends it through SendEventInteractor
 * inside the injected coroutine context. The book id and country come from AnalyticsExtraData, the
 * book title from GetAnalyticsCommonDataInteractor, and the entry title and href from the
 * Resource. The caller gets back the event returned by the send.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.GoToTocEntry
import org.calvavex.reader.domain.model.Resource

class SendGoToTocEntryInteractor(
        private val coroutineContext: CoroutineContext,
        private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
        private val sendEventInteractor: SendEventInteractor,
        private val analyticsExtraData: AnalyticsExtraData
) {
    suspend operator fun invoke(resource: Resource): AnalyticsEvent {
        return withContext(coroutineContext) {
            // This runs before the title check, so the common data is fetched even for a resource
            // that is then rejected.
            val analyticsCommonData = getAnalyticsCommonDataInteractor()

            // A null title ends the call with IllegalArgumentException before any event is built
            // or sent; otherwise title holds the non-null value used below.
            val title = resource.title ?: return@withContext throw IllegalArgumentException("Resource must have href and title")

            // Named arguments tie each value to its GoToTocEntry field; country comes from the extra
            // data.
            val goToTocEntryEvent = GoToTocEntry(
                    book_id = analyticsExtraData.bookId,
                    book_title = analyticsCommonData.bookTitle,
                    toc_entry_title = title,
                    toc_entry_href = resource.href,
                    country = analyticsExtraData.country
            )

            return@withContext sendEventInteractor.invoke(goToTocEntryEvent) ?: throw IllegalArgumentException("Resource must have href and title")
        }
    }
}
