/*
 * Reads the saved Referrer. invoke switches to the injected context and asks GetInteractor for a
 * new ReferrerQuery with a CacheOperation, then returns whatever the repository gives back.
 */
package org.calvavex.core.referrer.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.GetInteractor

import kotlinx.coroutines.withContext

import org.calvavex.core.referrer.data.query.ReferrerQuery
import org.calvavex.core.referrer.domain.model.Referrer

import kotlin.coroutines.CoroutineContext

class GetReferrerInteractor(
    private val coroutineContext: CoroutineContext,
    val getReferrerInteractor: GetInteractor<Referrer>
) {

    suspend operator fun invoke(): Referrer = withContext(coroutineContext) {
        // A new CacheOperation and a new query are made on every call, so no state carries over
        // between calls.
        val operation = CacheOperation()
        return@withContext getReferrerInteractor(query = ReferrerQuery(), operation = operation)
    }
}
