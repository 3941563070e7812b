/*
 * Describes a GET request for site data by passing the Get method, the SiteParams and the
 * GetBookHeadersInteractor to HeaderNetworkQuery.
 */
package org.calvavex.librissdk.organizations.data.queries

import com.melreria.kotlin.data.datasource.network.NetworkQuery

import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery

data class SiteQuery(
    private val getBookHeadersInteractor: GetBookHeadersInteractor,
    private val siteParameters: SiteParams
) : HeaderNetworkQuery(NetworkQuery.Method.Get, siteParameters, getBookHeadersInteractor)
