/*
 * Defines a GET request for a book resource, where ResourceParams supplies the endpoint path and
 * query parameters. The GetWRHeadersInteractor is handed to HeaderNetworkQuery along with them.
 */
package org.calvavex.reader.data.datasource.network.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.reader.data.datasource.network.header.GetWRHeadersInteractor
import org.calvavex.reader.data.datasource.network.header.HeaderNetworkQuery

internal class ResourceQuery(val getWRHeadersInteractor: GetWRHeadersInteractor, val resourceParams: ResourceParams) : HeaderNetworkQuery(NetworkQuery.Method.Get, resourceParams, getWRHeadersInteractor)
