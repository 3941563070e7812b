/*
 * Creates a new coroutine dispatcher on each call, backed by its own single-thread executor.
 */
package org.calvavex.render.platform

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

fun dispatcher(): CoroutineDispatcher {
    return Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}
