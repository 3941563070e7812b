/*
 * Removes the backed-up previous project by deleting what is stored under the key
 * previous_deep_link_project, on the injected coroutine context.
 */
package org.calvavex.bsh.shared.features.experience.domain.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class DeleteBackedUpPreviousProjectInteractor(
        private val coroutineContext: CoroutineContext,
        private val deleteInteractor: DeleteInteractor
) {

    suspend operator fun invoke() = withContext(coroutineContext) {
        // This key must match the one GetBackedUpPreviousProjectInteractor reads, or the delete
        // would miss the backup.
        val query = "previous_deep_link_project".let(::KeyQuery)
        deleteInteractor.invoke(query)
    }

}
