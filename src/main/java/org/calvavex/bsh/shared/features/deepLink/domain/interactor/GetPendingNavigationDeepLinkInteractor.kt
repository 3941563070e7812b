package org.calvavex.bsh.shared.features.deepLink.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.features.deepLink.data.query.PendingNavigationDeepLinkKeyQuery
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLinkNavigation

/**
 *  Retrieves the pending deep link navigation from the cache and removes it afterwards,
 *  running inside the given [CoroutineContext].
 */
class GetPendingNavigationDeepLinkInteractor(
    private val coroutineContext: CoroutineContext,
    private val getInteractor: GetInteractor<DeepLinkNavigation>,
    private val deleteInteractor: DeleteInteractor
) {

    /**
     * Read happens before the delete below, so the entry is captured before it is cleared. If the
     * get throws, the delete never runs and the entry stays cached.
     */
    suspend operator fun invoke(): DeepLinkNavigation = withContext(coroutineContext) {
        val navigationIntent = getInteractor(PendingNavigationDeepLinkKeyQuery(), CacheOperation())

        // Once read, clear the pending navigation.
        deleteInteractor(PendingNavigationDeepLinkKeyQuery(), CacheOperation())

        // Returned after the delete, so each pending navigation is handed out at most once.
        navigationIntent
    }
}
