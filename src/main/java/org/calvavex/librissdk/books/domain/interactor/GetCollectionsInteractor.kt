/*
 * Fetches the list of collections on the injected coroutine context. It reads the country code
 * from host-provided data and the project id from the user info. It then builds a CollectionsQuery
 * from those values plus the headers interactor, and hands that query with the operation to a
 * generic get-all interactor.
 */
package org.calvavex.librissdk.books.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.librissdk.books.data.query.BooksQuerySortType
import org.calvavex.librissdk.books.data.query.CollectionsParams
import org.calvavex.librissdk.books.data.query.CollectionsQuery
import org.calvavex.librissdk.books.domain.model.Collection
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.GetUserInfoRequiredDataFromHostInteractor

class GetCollectionsInteractor constructor(
        private val coroutineContext: CoroutineContext,
        private val getCollectionsInteractor: GetAllInteractor<Collection>,
        private val getBookHeaderInteractor: GetBookHeadersInteractor,
        private val getUserInfoRequiredDataFromHostInteractor: GetUserInfoRequiredDataFromHostInteractor,
        private val getUserInfoInteractor: GetUserInfoInteractor
) {

    /**
     * A null orderByClause leaves sort null; otherwise sort is the sort type's toString result.
     */
    suspend operator fun invoke(
            orderByClause: BooksQuerySortType? = null,
            operation: Operation = CacheSyncOperation()): List<Collection> {
        return withContext(coroutineContext) {
            // Host data and user info are awaited one after the other before the query exists, so
            // a failure in either ends the fetch without a query.
            val collectionsParams = CollectionsParams(
                    countryCode = getUserInfoRequiredDataFromHostInteractor().countryCode,
                    projectId = getUserInfoInteractor().project.id,
                    sort = orderByClause?.toString()
            )
            // The headers interactor itself is handed to the query
            val getCollectionsQuery = CollectionsQuery(getBookHeaderInteractor, collectionsParams)
            getCollectionsInteractor(getCollectionsQuery, operation)
        }
    }
}
