/*
 * Provides a coroutine dispatcher backed by a new single-thread executor, so work sent through it
 * runs one task at a time.
 */
package org.calvavex.bsh.shared.commons

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

internal fun dispatcher(): CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
