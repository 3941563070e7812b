/*
 * Bridges the image module's header interface to the SDK's network header interactor by forwarding
 * each call.
 */
package org.calvavex.bsh.shared.external

import org.calvavex.image.GetRequiredHeadersFromHostInteractor
import org.calvavex.librissdk.common.data.datasource.network.GetHeadersInteractor

class GetCommonRequiredHeadersInteractor(private val getRequiredHeadersFromHostInteractor: GetHeadersInteractor) : GetRequiredHeadersFromHostInteractor {

    /**
     * The endpoint path and query pairs pass through as given, and the returned header pairs are
     * not altered.
     */
    override fun invoke(endpointPath: String, queryParams: List<Pair<String, String>>): List<Pair<String, String>> =
        getRequiredHeadersFromHostInteractor(endpointPath, queryParams)
}
