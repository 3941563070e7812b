/*
 * Returns the current user's grades, read from the user info result rather than fetched
 * separately, on the injected coroutine context.
 */
package org.calvavex.librissdk.grades.domain.interactor

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.grades.domain.model.Grade

public class GetGradesInteractor internal constructor(
    private val coroutineContext: CoroutineContext,
    private val getUserInfoInteractor: GetUserInfoInteractor,
) {
    /**
     * The operation, which defaults to a new CacheSyncOperation, goes straight to the user info
     * interactor.
     */
    public suspend operator fun invoke(operation: Operation = CacheSyncOperation()): List<Grade> =
        withContext(coroutineContext) {
            getUserInfoInteractor(operation = operation).grades
        }
}
