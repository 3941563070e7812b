/*
 * Clears the pending access code by passing the shared PendingAccessCodeQuery object to the
 * generic delete interactor, after switching to the injected coroutine context.
 */
package org.calvavex.bsh.shared.features.experience.domain.interactor

import com.melreria.kotlin.domain.interactor.DeleteInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.experience.data.query.PendingAccessCodeQuery

class DeletePendingAccessCodeInteractor(
        private val coroutineContext: CoroutineContext,
        private val deleteInteractor: DeleteInteractor
) {

    suspend operator fun invoke() = withContext(coroutineContext) {
        // The query is a single shared object here, not a freshly built KeyQuery as in the sibling
        // deletes.
        deleteInteractor.invoke(PendingAccessCodeQuery)
    }

}
