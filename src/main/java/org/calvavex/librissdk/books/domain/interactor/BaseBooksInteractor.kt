/*
 * Fills a book query's parameters with host and user data, fetches the matching books and flags
 * each one as downloaded or not. The single invoke reads the host's required data and the user
 * info, then copies the parameters with those values for each subtype. It wraps the result in a
 * BooksQuery together with the header interactor and runs it through the generic get-all
 * interactor with the caller's operation. All of this runs inside the injected coroutine context.
 */
package org.calvavex.librissdk.books.domain.interactor

import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.data.query.Banner
import org.calvavex.librissdk.books.data.query.BookParameters
import org.calvavex.librissdk.books.data.query.Books
import org.calvavex.librissdk.books.data.query.BooksQuery
import org.calvavex.librissdk.books.data.query.Category
import org.calvavex.librissdk.books.data.query.Collection as WorldCollection
import org.calvavex.librissdk.books.data.query.Recommended
import org.calvavex.librissdk.books.data.query.VroomTip
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.GetBookRequiredDataFromHostInteractor
import org.calvavex.librissdk.external.domain.IsBookDownloadedFromHostInteractor
import kotlin.coroutines.CoroutineContext

class BaseBooksInteractor(
    private val coroutineContext: CoroutineContext,
    private val getAllBooksInteractor: GetAllInteractor<Book>,
    private val getBookHeaderInteractor: GetBookHeadersInteractor,
    private val getBookRequiredDataFromHostInteractor: GetBookRequiredDataFromHostInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val isBookDownloadedFromHostInteractor: IsBookDownloadedFromHostInteractor
) {

    suspend operator fun invoke(parameters: BookParameters, operation: Operation): List<Book> {
        return withContext(coroutineContext) {
            // Both lookups run one after the other on every call, before the parameter subtype is
            // examined.
            val requiredData = getBookRequiredDataFromHostInteractor()
            val userInfo = getUserInfoInteractor()

            // The when has no else branch, so a new BookParameters subtype will not compile until
            // a branch is added here. Every branch overwrites countryCode, projectId and grades
            // with host or user values and drops what the caller set for them. Languages keeps the
            // caller's list and only falls back to the host language. Example: caller languages
            // null and host language "es" give listOf("es"); if the host language is also null,
            // languages stays null. Only Recommended also gets a siteId, which is null when the
            // user has no site.
            val decoratedParameters = when (parameters) {
                is Recommended -> parameters.copy(
                    countryCode = requiredData.countryCode,
                    projectId = userInfo.project.id,
                    languages = parameters.languages ?: requiredData.language
                        ?.let { listOf(it) },
                    grades = requiredData.grade
                        ?.let { listOf(it) },
                    siteId = userInfo.site?.id
                )
                is Banner -> parameters.copy(
                    countryCode = requiredData.countryCode,
                    projectId = userInfo.project.id,
                    languages = parameters.languages ?: requiredData.language
                        ?.let { listOf(it) },
                    grades = requiredData.grade
                        ?.let { listOf(it) }
                )
                is Books -> parameters.copy(
                    countryCode = requiredData.countryCode,
                    projectId = userInfo.project.id,
                    languages = parameters.languages ?: requiredData.language
                        ?.let { listOf(it) },
                    grades = requiredData.grade
                        ?.let { listOf(it) }
                )
                is Category -> parameters.copy(
                    countryCode = requiredData.countryCode,
                    projectId = userInfo.project.id,
                    languages = parameters.languages ?: requiredData.language
                        ?.let { listOf(it) },
                    grades = requiredData.grade
                        ?.let { listOf(it) }
                )
                is WorldCollection -> parameters.copy(
                    countryCode = requiredData.countryCode,
                    projectId = userInfo.project.id,
                    languages = parameters.languages ?: requiredData.language
                        ?.let { listOf(it) },
                    grades = requiredData.grade
                        ?.let { listOf(it) }
                )
                is VroomTip -> parameters.copy(
                    countryCode = requiredData.countryCode,
                    projectId = userInfo.project.id,
                    languages = parameters.languages ?: requiredData.language
                        ?.let { listOf(it) },
                    grades = requiredData.grade
                        ?.let { listOf(it) }
                )
            }

            // The query is built from the decorated copy, not from the caller's original
            // parameters.
            val query = BooksQuery(getBookHeaderInteractor, decoratedParameters)
            val books = getAllBooksInteractor(query, operation)
            // Each returned book is copied with isDownloaded taken from the host by its id and
            // version, one call per book in list order. The result keeps the size and order that
            // the get-all interactor returned.
            return@withContext books.map { it.copy(isDownloaded = isBookDownloadedFromHostInteractor(it.id, it.version)) }
        }
    }
}
