/*
 * Stores the current epoch-millisecond time under the screen id to mark when that screen loaded.
 * GetUpdatedScreenDataInteractor compares dependency times against this value, and until it is
 * first called, that screen gets no data flagged.
 */
package org.calvavex.bsh.shared.features.uiRefresh.domain.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlin.coroutines.CoroutineContext

class SetScreenLoadedTimeInteractor(
    private val coroutineContext: CoroutineContext,
    private val putLastUpdateTimeInteractor: PutInteractor<Long>,
) {

    suspend operator fun invoke(screenId: String) {
        withContext(coroutineContext) {
            putLastUpdateTimeInteractor(
                Clock.System.now().toEpochMilliseconds(),
                KeyQuery(screenId),
            )
        }
    }
}
