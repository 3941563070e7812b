/*
 * Stores one Book through a PutInteractor, paired with a BookQuery and a CacheOperation. The
 * query's BookParams combine the book's id, the country code and language supplied by the host,
 * and the project id from the current user info. The header interactor is passed along inside the
 * query rather than called here. All of this work runs in the injected coroutine context.
 */
package org.calvavex.librissdk.books.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.data.query.BookParams
import org.calvavex.librissdk.books.data.query.BookQuery
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.GetBookRequiredDataFromHostInteractor

class SaveBookDetailInteractor(
        private val coroutineContext: CoroutineContext,
        private val putBookInteractor: PutInteractor<Book>,
        private val getBookRequiredDataFromHostInteractor: GetBookRequiredDataFromHostInteractor,
        private val getBookHeaderInteractor: GetBookHeadersInteractor,
        private val getUserInfoInteractor: GetUserInfoInteractor
) {

    suspend operator fun invoke(book: Book): Unit =
            withContext(coroutineContext) {
                // Host data and user info are both fetched before the put, so if either call
                // throws, the put is never reached.
                val requiredData = getBookRequiredDataFromHostInteractor.invoke()
                val userInfo = getUserInfoInteractor()
                putBookInteractor(
                        book,
                        BookQuery(
                                getBookHeaderInteractor,
                                BookParams(
                                        book.id,
                                        requiredData.countryCode,
                                        userInfo.project.id,
                                        requiredData.language
                                )
                        ),
                        CacheOperation()
                )
            }
}
