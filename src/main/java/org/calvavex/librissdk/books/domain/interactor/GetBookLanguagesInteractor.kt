/*
 * Fetches the languages available for books, scoped by the host's country code and the user's
 * project id. These two values form a BookLanguages params object. It is wrapped with the header
 * source in a BookLanguagesQuery and handed to the generic get-all interactor with the chosen
 * operation. The work runs inside the injected coroutine context.
 */
package org.calvavex.librissdk.books.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.data.query.BookLanguages
import org.calvavex.librissdk.books.data.query.BookLanguagesQuery
import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.GetUserInfoRequiredDataFromHostInteractor

class GetBookLanguagesInteractor(
        private val coroutineContext: CoroutineContext,
        private val getBookLanguagesInteractor: GetAllInteractor<Language>,
        private val getUserInfoRequiredDataFromHostInteractor: GetUserInfoRequiredDataFromHostInteractor,
        private val getUserInfoInteractor: GetUserInfoInteractor,
        private val getBookHeaderInteractor: GetBookHeadersInteractor
) {
    /**
     * The operation defaults to CacheSyncOperation. Unlike the book detail lookup, these params
     * carry no language, only the country code and project id.
     */
    suspend operator fun invoke(operation: Operation = CacheSyncOperation()): List<Language> {
        return withContext(coroutineContext) {
            val requiredData = getUserInfoRequiredDataFromHostInteractor()
            val userInformation = getUserInfoInteractor()
            val params = BookLanguages(requiredData.countryCode, userInformation.project.id)
            val bookLanguagesQuery = BookLanguagesQuery(getBookHeaderInteractor, params)

            getBookLanguagesInteractor(bookLanguagesQuery, operation)
        }
    }
}
