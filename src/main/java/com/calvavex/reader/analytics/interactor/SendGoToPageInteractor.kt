/*
 * Builds a GoToPage event for a page position in a book resource and sends it through
 * SendEventInteractor, all inside the injected coroutine context. The book id comes from
 * AnalyticsExtraData and the book title from GetAnalyticsCommonDataInteractor. The resource
 * supplies its title and href, and the call returns the event that the send hands back.
 */
package com.calvavex.reader.analytics.interactor

import com.calvavex.reader.analytics.model.AnalyticsExtraData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.models.GoToPage
import org.calvavex.reader.domain.model.Resource

class SendGoToPageInteractor(
        private val coroutineContext: CoroutineContext,
        private val getAnalyticsCommonDataInteractor: GetAnalyticsCommonDataInteractor,
        private val sendEventInteractor: SendEventInteractor,
        private val analyticsExtraData: AnalyticsExtraData
) {
    suspend operator fun invoke(resource: Resource, pageNumber: Int, totalPages: Int): AnalyticsEvent {
        return withContext(coroutineContext) {
            // Common data is fetched before the title check, so it is read even when the call then
            // fails.
            val analyticsCommonData = getAnalyticsCommonDataInteractor()

            if (resource.title == null) {
                throw IllegalArgumentException("Resource must have href and title")
            }

            // GoToPage takes positional arguments, so they must stay in this order: book id, book
            // title, resource title, href, page number, total pages.
            val goToPageEvent = GoToPage(
                    analyticsExtraData.bookId,
                    analyticsCommonData.bookTitle,
                    resource.title!!,
                    resource.href,
                    pageNumber,
                    totalPages
            )

            return@withContext sendEventInteractor.invoke(goToPageEvent)
        }
    }
}
