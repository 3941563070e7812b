/*
 * Each read of httpEngine builds a new OkHttp engine with default settings.
 */
package org.calvavex.usersdk.common.network

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp

val httpEngine: HttpClientEngine
    get() = OkHttp.create {}
