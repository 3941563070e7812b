// Stand-in for the architecture library that the app imports as com.melreria.kotlin: network errors.
package com.melreria.kotlin.data.datasource.network.error

import com.melreria.kotlin.error.HarmonyException

/** An answer whose status is not 2xx, with the answer's body. */
class HttpException(val statusCode: Int, val response: String?) : HarmonyException("HTTP $statusCode: $response")

/** The request could not reach the server. */
class NetworkConnectivityException(cause: Throwable? = null) : HarmonyException("No network connection", cause)
