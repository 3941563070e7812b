/*
 * Saves a PreviousProject on the injected coroutine context through a generic PutInteractor and
 * returns whatever the put returns.
 */
package org.calvavex.bsh.shared.features.experience.domain.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.features.experience.domain.model.PreviousProject

class PutBackedUpPreviousProjectInteractor(
        private val coroutineContext: CoroutineContext,
        private val putInteractor: PutInteractor<PreviousProject>
) {

    suspend operator fun invoke(project: PreviousProject): PreviousProject = withContext(coroutineContext) {
        // This key differs from pending_deep_link_project, so the backed-up project is stored
        // apart from the pending deep-link project.
        val query = KeyQuery("previous_deep_link_project")
        putInteractor(project, query)
    }
}
