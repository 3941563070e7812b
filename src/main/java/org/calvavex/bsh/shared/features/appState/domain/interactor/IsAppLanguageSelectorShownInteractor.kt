/*
 * Reads from the cache only whether the language selector has been shown, and reports any failed
 * read as not shown.
 */
package org.calvavex.bsh.shared.features.appState.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.appState.data.AppLanguageSelectorStateKeyQuery
import org.calvavex.bsh.shared.features.appState.domain.model.AppLanguageSelectorState

class IsAppLanguageSelectorShownInteractor(
    private val coroutineContext: CoroutineContext,
    private val getInteractor: GetInteractor<AppLanguageSelectorState>,
) {

    /**
     * The read runs on the injected context and uses the same key query as
     * SetAppLanguageSelectorShownInteractor, so it sees the value that class writes.
     */
    suspend operator fun invoke(): Boolean = withContext(coroutineContext) {
        try {
            getInteractor(query = AppLanguageSelectorStateKeyQuery(), operation = CacheOperation()).isShown
        } catch (_: Throwable) {
            false
        }
    }
}
