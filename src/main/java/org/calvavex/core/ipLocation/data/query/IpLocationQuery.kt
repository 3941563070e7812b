/*
 * A single shared GET query that GetIpLocationInteractor sends, with one key parameter.
 */
package org.calvavex.core.ipLocation.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery

object IpLocationQuery : NetworkQuery(NetworkQuery.Method.Get, "", listOf("key" to "YOUR_API_KEY"))
