/*
 * Loads the detail of one book and marks whether the host already has that book's version
 * downloaded. The country code and language come from the host, and the project id comes from the
 * user info. Together with the book id they form a BookParams, which is wrapped with the header
 * source in a BookQuery. That query goes to the generic getter with the chosen operation. The work
 * runs inside the injected coroutine context.
 */
package org.calvavex.librissdk.books.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.data.query.BookParams
import org.calvavex.librissdk.books.data.query.BookQuery
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.GetBookRequiredDataFromHostInteractor
import org.calvavex.librissdk.external.domain.IsBookDownloadedFromHostInteractor

class GetBookDetailInteractor(
        private val coroutineContext: CoroutineContext,
        private val getBookInteractor: GetInteractor<Book>,
        private val getBookRequiredDataFromHostInteractor: GetBookRequiredDataFromHostInteractor,
        private val getBookHeaderInteractor: GetBookHeadersInteractor,
        private val getUserInfoInteractor: GetUserInfoInteractor,
        private val isBookDownloadedFromHostInteractor: IsBookDownloadedFromHostInteractor) {

    suspend operator fun invoke(bookId: String,
                                operation: Operation = CacheSyncOperation()
    ): Book = withContext(coroutineContext) {
        // The host data and the user info are fetched one after the other before the query is
        // built, because both feed the params.
        val requiredData = getBookRequiredDataFromHostInteractor()
        val userInfo = getUserInfoInteractor()

        val bookParams = BookParams(bookId, requiredData.countryCode, userInfo.project.id, requiredData.language)
        val bookQuery = BookQuery(getBookHeaderInteractor, bookParams)

        val bookDetail = getBookInteractor(bookQuery, operation)
        // The check uses the id and version of the returned book rather than the requested bookId,
        // so the flag describes the version that was actually fetched.
        val isBookDownloaded = isBookDownloadedFromHostInteractor(bookDetail.id, bookDetail.version)
        // The copy returns a new Book with only isDownloaded replaced, and the fetched object is
        // left unchanged.
        bookDetail.copy(isDownloaded = isBookDownloaded)
    }
}
