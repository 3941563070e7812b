/*
 * Records and checks the user's choice to skip an optional app update. The record is a SkipUpdate
 * stored under a SkipUpdateQuery keyed by the version. This interactor writes that record, and
 * ShouldShowUpdateDialogInteractor reads it back through the same kind of query.
 */
package org.calvavex.bsh.shared.features.appVersion.domain.interactor

import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.error.DataNotAvailableException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.appVersion.domain.model.SkipUpdate
import org.calvavex.bsh.shared.features.appVersion.domain.query.SkipUpdateQuery

/**
 * Both interactors must read and write the same store, or a saved skip is never found.
 */
class SaveSkipUpdateInteractor(
    private val dispatcher: CoroutineDispatcher,
    private val putSkipUpdateInteractor: PutInteractor<SkipUpdate>,
    private val getSkipUpdateInteractor: GetInteractor<SkipUpdate>
) {
    /**
     * Remembers that the update to latestVersion was skipped; a skip already stored for that
     * version is kept as it is.
     */
    suspend operator fun invoke(latestVersion: Long): SkipUpdate = withContext(dispatcher) {
        // The same query is used for the read and the write, so the record lands under
        // latestVersion.
        val query = SkipUpdateQuery(latestVersion)
        try {
            // A stored skip is returned as it is, with no second write.
            getSkipUpdateInteractor(query)
        } catch (_: DataNotAvailableException) {
            // Only DataNotAvailableException counts as "not stored yet". Any other failure from
            // the get propagates and nothing is written.
            putSkipUpdateInteractor(SkipUpdate(latestVersion), query)
        }
    }
}
