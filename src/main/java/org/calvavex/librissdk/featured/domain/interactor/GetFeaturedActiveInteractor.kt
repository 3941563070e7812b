/*
 * Fetches the featured item for the current user: it reads the country code from the host data and
 * the project id from the user info, packs both into a FeaturedQuery along with the book header
 * source, and passes that query with the caller's Operation to the generic get interactor, all
 * inside the injected coroutine context.
 */
package org.calvavex.librissdk.featured.domain.interactor

import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.GetBookRequiredDataFromHostInteractor
import org.calvavex.librissdk.featured.data.query.FeaturedParams
import org.calvavex.librissdk.featured.data.query.FeaturedQuery
import org.calvavex.librissdk.featured.domain.model.Featured
import kotlin.coroutines.CoroutineContext

class GetFeaturedActiveInteractor(
    private val coroutineContext: CoroutineContext,
    private val getFeatured: GetInteractor<Featured>,
    private val getBookHeaderInteractor: GetBookHeadersInteractor,
    private val getBookRequiredDataFromHostInteractor: GetBookRequiredDataFromHostInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor
) {

    suspend operator fun invoke(operation: Operation): Featured = withContext(coroutineContext) {
        // Both lookups finish, one after the other, before the query is built, because its params
        // need their results.
        val bookRequiredData = getBookRequiredDataFromHostInteractor()
        val userInfo = getUserInfoInteractor()

        val featuredQuery = FeaturedQuery(getBookHeaderInteractor, FeaturedParams(bookRequiredData.countryCode, userInfo.project.id))
        getFeatured(featuredQuery, operation)
    }
}
