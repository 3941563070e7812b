/*
 * Each read of httpEngine calls OkHttp.create, which builds a fresh engine with default settings.
 */
package org.calvavex.core.common.network

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp

val httpEngine: HttpClientEngine
    get() {
        return OkHttp.create {
        }
    }
