/*
 * Deletes the stored pending deep-link project info, keyed by pending_deep_link_project, running
 * on the injected coroutine context.
 */
package org.calvavex.bsh.shared.features.experience.domain.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class DeleteDeepLinkProjectInfoInteractor(
        private val coroutineContext: CoroutineContext,
        private val deleteDeepLinkProjectInfoInteractor: DeleteInteractor
) {

    suspend operator fun invoke() = withContext(coroutineContext) {
        // This key differs from the previous_deep_link_project key used for the backup, so the
        // backed-up previous project is left untouched.
        val query = "pending_deep_link_project".let(::KeyQuery)
        deleteDeepLinkProjectInfoInteractor.invoke(query)
    }

}
