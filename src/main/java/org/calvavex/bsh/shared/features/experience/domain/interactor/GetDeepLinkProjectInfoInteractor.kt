/*
 * Reads the pending deep-link project on the injected coroutine context by handing a fixed key
 * query to a generic GetInteractor.
 */
package org.calvavex.bsh.shared.features.experience.domain.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink

class GetDeepLinkProjectInfoInteractor(
        private val coroutineContext: CoroutineContext,
        private val getDeepLinkProjectInfoInteractor: GetInteractor<DeepLink.DeepLinkProject>
) {

    suspend operator fun invoke(): DeepLink.DeepLinkProject = withContext(coroutineContext) {

        // The lookup only finds data stored under this exact key string; any other string reads a
        // different entry.
        val query = KeyQuery("pending_deep_link_project")
        getDeepLinkProjectInfoInteractor(query)
    }
}
