/*
 * Returns the branding of the current user's project by fetching user info through
 * GetUserInfoInteractor with the given operation, on the injected coroutine context.
 */
package org.calvavex.librissdk.experience.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.experience.domain.model.Branding
import kotlin.coroutines.CoroutineContext

class GetBrandingInteractor(
        private val coroutineContext: CoroutineContext,
        private val getUserInfoInteractor: GetUserInfoInteractor) {

    /**
     * The operation defaults to CacheSyncOperation, and any other Operation a caller passes is
     * forwarded unchanged.
     */
    suspend operator fun invoke(operation: Operation = CacheSyncOperation()): Branding = withContext(coroutineContext) {
        getUserInfoInteractor(operation = operation).project.branding
    }
}
