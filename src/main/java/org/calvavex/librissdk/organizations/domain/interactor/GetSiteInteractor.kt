/*
 * Fetches one Site for the given SitesCodes by wrapping them and the header interactor in a
 * SiteQuery, then passing that query to a generic GetInteractor<Site>. The call runs inside the
 * injected coroutine context and suspends until that interactor returns.
 */
package org.calvavex.librissdk.organizations.domain.interactor

import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.organizations.data.queries.SiteQuery
import org.calvavex.librissdk.organizations.data.queries.SitesCodes
import org.calvavex.librissdk.organizations.domain.model.Site

class GetSiteInteractor(
    private val coroutineContext: CoroutineContext,
    private val getBookHeaderInteractor: GetBookHeadersInteractor,
    private val getSiteInteractor: GetInteractor<Site>
) {
    /**
     * MainOperation applies unless another operation is passed, and each call builds its own
     * SiteQuery.
     */
    suspend operator fun invoke(siteParams: SitesCodes, operation: Operation = MainOperation): Site =
        withContext(coroutineContext) { getSiteInteractor.invoke(SiteQuery(getBookHeaderInteractor, siteParams), operation) }
}
