/*
 * Defines a GET network query with no members of its own: HeaderNetworkQuery receives the method,
 * the NetworkQueryModel and the GetHeadersInteractor that supplies the request headers.
 */
package org.calvavex.librissdk.epub.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.librissdk.common.data.datasource.network.GetHeadersInteractor
import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery
import org.calvavex.librissdk.common.data.datasource.network.NetworkQueryModel

class DownloadEpubQuery protected constructor(networkQueryModel: NetworkQueryModel, getHeadersInteractor: GetHeadersInteractor) :
    HeaderNetworkQuery(NetworkQuery.Method.Get, networkQueryModel, getHeadersInteractor)
