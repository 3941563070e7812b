/*
 * Supplies an OkHttp-backed Ktor engine; the getter builds a new one on every read.
 */
package org.calvavex.dictionaryOnline.common

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp

internal val httpEngine: HttpClientEngine
    get() = OkHttp.create { }
