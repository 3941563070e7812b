/*
 * Fetches the active banner for the current user. On the injected coroutine context it reads the
 * country code from host data and the project id from user info. It builds a BannerQuery from
 * those two values and passes it, with the caller's operation, to the generic get interactor,
 * returning its result.
 */
package org.calvavex.librissdk.banner.domain.interactor

import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.librissdk.banner.data.query.BannerParams
import org.calvavex.librissdk.banner.data.query.BannerQuery
import org.calvavex.librissdk.banner.domain.model.Banner
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.GetBookRequiredDataFromHostInteractor

class GetBannerActiveInteractor(private val coroutineContext: CoroutineContext,
                                private val getBannerActive: GetInteractor<Banner>,
                                private val getBookRequiredDataFromHostInteractor: GetBookRequiredDataFromHostInteractor,
                                private val getUserInfoInteractor: GetUserInfoInteractor,
                                private val getBookHeaderInteractor: GetBookHeadersInteractor) {

    suspend operator fun invoke(operation: Operation): Banner = withContext(coroutineContext) {
        // The two lookups run one after the other, and both must finish before the query is built,
        // since country and project id are its only parameters.
        val bookRequiredData = getBookRequiredDataFromHostInteractor()
        val userInfo = getUserInfoInteractor()
        val query = BannerQuery(
            getBookHeadersInteractor = getBookHeaderInteractor,
            bannerParameters = BannerParams(
                countryCode = bookRequiredData.countryCode,
                projectId = userInfo.project.id
            )
        )
        // Nothing here catches exceptions, so failures from this call or the lookups above reach
        // the caller unchanged.
        return@withContext getBannerActive(query, operation)
    }
}
