/*
 * Deletes the EPUB container descriptor by passing its fixed relative path to the injected
 * resource deleter.
 */
package org.calvavex.bookdownloader.domain

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class DeleteContainerInteractor(
        private val coroutineContext: CoroutineContext,
        private val deleteResourceInteractor: DeleteResourceInteractor
) {
    private val containerLocationPath: String = "META-INF/container.xml"

    /**
     * The work runs on the injected coroutineContext, whatever context the caller suspends from.
     */
    suspend operator fun invoke(): Unit = withContext(coroutineContext) {
        deleteResourceInteractor(containerLocationPath)
    }
}
