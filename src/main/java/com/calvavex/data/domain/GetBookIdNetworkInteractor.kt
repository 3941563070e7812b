/*
 * Supplies a fixed book identifier, given at construction, after switching to the supplied
 * coroutine context.
 */
package com.calvavex.data.domain

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class GetBookIdNetworkInteractor(
    private val identifier: String,
    private val coroutineContext: CoroutineContext
) : GetBookIdInteractor() {

    override suspend operator fun invoke(): String = withContext(coroutineContext) {
        identifier
    }

}
