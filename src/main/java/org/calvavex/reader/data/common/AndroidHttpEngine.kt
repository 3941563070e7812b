/*
 * Supplies the OkHttp-backed Ktor client engine; a new engine is built on each read.
 */
package org.calvavex.reader.data.common

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp

val httpEngine: HttpClientEngine get() = OkHttp.create { }
