/*
 * Describes a request to the user API and hands it to NetworkQuery.
 */
package org.calvavex.usersdk.common.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery

/**
 * The client header is added to a new mutable copy, after any headers the caller passed. The
 * caller's list is not changed.
 */
open class UserApiQuery(
    userApiClient: String,
    method: NetworkQuery.Method,
    path: String,
    urlParams: List<Pair<String, String>> = emptyList(),
    headers: List<Pair<String, String>> = emptyList(),
    suspendHeaders: (suspend () -> List<Pair<String, String>>) = { emptyList() },
    clientKey: String? = null,
) : NetworkQuery(
    method,
    path,
    urlParams,
    // Every request identifies the calling client
    headers.toMutableList().apply { add(Pair("X-WR-UserApi-Client", userApiClient)) },
    suspendHeaders,
    clientKey,
)
