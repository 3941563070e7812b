package org.calvavex.librissdk.internal.network

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp

// A new OkHttp engine is created on every access.
internal val httpEngine: HttpClientEngine
    get() = OkHttp.create {}
