/*
 * Stores a deep link navigation in the cache under the pending-navigation key, running on the
 * injected coroutine context.
 */
package org.calvavex.bsh.shared.features.deepLink.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.features.deepLink.data.query.PendingNavigationDeepLinkKeyQuery
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLinkNavigation

class SavePendingNavigationDeepLinkInteractor(
    private val coroutineContext: CoroutineContext,
    private val putInteractor: PutInteractor<DeepLinkNavigation>
) {

    /**
     * Writes with the same key query and cache operation that
     * GetPendingNavigationDeepLinkInteractor reads and then deletes, so that read consumes the
     * saved value; returns whatever putInteractor returns.
     */
    suspend operator fun invoke(deepLinkNavigation: DeepLinkNavigation): DeepLinkNavigation = withContext(coroutineContext) {
        putInteractor(deepLinkNavigation, PendingNavigationDeepLinkKeyQuery(), CacheOperation())
    }
}
