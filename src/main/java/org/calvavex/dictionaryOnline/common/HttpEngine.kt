/*
 * Builds an OkHttp-backed Ktor client engine with default configuration.
 */
package org.calvavex.dictionaryOnline.common

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp

fun getHttpEngine(): HttpClientEngine = OkHttp.create {
}
