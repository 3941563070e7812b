/*
 * Wraps a raw access-code string in AccessCode and passes it, with the PendingAccessCodeQuery
 * object, to a generic put interactor on the injected coroutine context.
 */
package org.calvavex.bsh.shared.features.experience.domain.interactor

import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.experience.data.query.PendingAccessCodeQuery
import org.calvavex.bsh.shared.features.experience.domain.model.AccessCode
import kotlin.coroutines.CoroutineContext

class PutPendingAccessCodeInteractor(
    private val coroutineContext: CoroutineContext,
    private val putInteractor: PutInteractor<AccessCode>
) {

    suspend operator fun invoke(accessCode: String): AccessCode = withContext(coroutineContext) {
        // The string is not checked here, so an empty one is wrapped and passed on unchanged.
        putInteractor(AccessCode(value = accessCode), query = PendingAccessCodeQuery)
    }
}
