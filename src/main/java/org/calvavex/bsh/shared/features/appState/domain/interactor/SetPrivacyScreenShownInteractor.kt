/*
 * Marks the privacy screen as shown by writing a state with isShown true to the cache, under the
 * key that IsPrivacyScreenShownInteractor reads.
 */
package org.calvavex.bsh.shared.features.appState.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.appState.data.PrivacyScreenStateKeyQuery
import org.calvavex.bsh.shared.features.appState.domain.model.PrivacyScreenState

class SetPrivacyScreenShownInteractor(
    private val coroutineContext: CoroutineContext,
    private val putInteractor: PutInteractor<PrivacyScreenState>,
) {

    suspend operator fun invoke(): PrivacyScreenState = withContext(coroutineContext) {

        // The flag is always set to true, so repeated calls just write the same state again.
        val state = PrivacyScreenState(isShown = true)

        // The put call is the block's last expression, so its result is what the function returns.
        putInteractor(
            state,
            query = PrivacyScreenStateKeyQuery(),
            operation = CacheOperation(),
        )
    }
}
