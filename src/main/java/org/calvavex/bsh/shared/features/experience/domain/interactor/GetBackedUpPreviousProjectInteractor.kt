/*
 * Reads back the previous project saved as a backup, looking it up under the key
 * previous_deep_link_project on the injected coroutine context.
 */
package org.calvavex.bsh.shared.features.experience.domain.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.experience.domain.model.PreviousProject

class GetBackedUpPreviousProjectInteractor(
        private val coroutineContext: CoroutineContext,
        private val getInteractor: GetInteractor<PreviousProject>
) {

    suspend operator fun invoke() = withContext(coroutineContext) {
        // This is the same key that DeleteBackedUpPreviousProjectInteractor removes, and whatever
        // GetInteractor returns for it is passed back unchanged.
        val query = "previous_deep_link_project".let(::KeyQuery)
        getInteractor.invoke(query)
    }

}
