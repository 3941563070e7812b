/*
 * Fetches the pending AccessCode on the injected coroutine context by passing
 * PendingAccessCodeQuery to a generic GetInteractor.
 */
package org.calvavex.bsh.shared.features.experience.domain.interactor

import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.features.experience.data.query.PendingAccessCodeQuery
import org.calvavex.bsh.shared.features.experience.domain.model.AccessCode

class GetPendingAccessCodeInteractor(
        private val coroutineContext: CoroutineContext,
        private val getInteractor: GetInteractor<AccessCode>
) {

    suspend operator fun invoke(): AccessCode = withContext(coroutineContext) {
        // PendingAccessCodeQuery is used as a value, so every call shares the same query instance.
        val query = PendingAccessCodeQuery
        getInteractor(query)
    }
}
