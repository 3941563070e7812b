/*
 * Supplies the default coroutine dispatcher as a function object that calls dispatcher() on each
 * invocation.
 */
package org.calvavex.bsh.shared

import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.bsh.shared.commons.dispatcher

private object DefaultCoroutineDispatcherFactory : () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher = dispatcher()
}
