/*
 * Marks the language selector as shown by writing a state with isShown true to the cache.
 * IsAppLanguageSelectorShownInteractor reads the same key, so after this call it returns true.
 */
package org.calvavex.bsh.shared.features.appState.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.appState.data.AppLanguageSelectorStateKeyQuery
import org.calvavex.bsh.shared.features.appState.domain.model.AppLanguageSelectorState

class SetAppLanguageSelectorShownInteractor(
    private val coroutineContext: CoroutineContext,
    private val putInteractor: PutInteractor<AppLanguageSelectorState>,
) {
    suspend operator fun invoke(): AppLanguageSelectorState = withContext(coroutineContext) {

        // The flag is always true here, and none of these files writes false.
        val state = AppLanguageSelectorState(isShown = true)

        // The function returns whatever the put call returns.
        putInteractor(
            state,
            query = AppLanguageSelectorStateKeyQuery(),
            operation = CacheOperation(),
        )
    }
}
