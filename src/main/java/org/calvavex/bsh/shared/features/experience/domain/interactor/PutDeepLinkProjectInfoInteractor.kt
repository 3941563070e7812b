/*
 * Moves to the injected coroutine context and hands a deep-link project to a generic put
 * interactor, returning whatever project that interactor returns.
 */
package org.calvavex.bsh.shared.features.experience.domain.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink.DeepLinkProject
import kotlin.coroutines.CoroutineContext

class PutDeepLinkProjectInfoInteractor(
        private val coroutineContext: CoroutineContext,
        private val putDeepLinkProjectInfoInteractor: PutInteractor<DeepLinkProject>
) {

    suspend operator fun invoke(deepLinkProject: DeepLinkProject): DeepLinkProject = withContext(coroutineContext) {
        // The key is a constant, so every call passes the same query whatever the project holds.
        putDeepLinkProjectInfoInteractor(deepLinkProject, query = KeyQuery(key = "pending_deep_link_project"))
    }
}
