/*
 * Stores the current time in epoch milliseconds under the screen data's name.
 * GetUpdatedScreenDataInteractor reads this key back for that dependency. The data is flagged for
 * any screen whose stored load time is earlier than this value.
 */
package org.calvavex.bsh.shared.features.uiRefresh.domain.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import org.calvavex.bsh.shared.features.uiRefresh.domain.model.ScreenData
import kotlin.coroutines.CoroutineContext

class SetScreenDataUpdatedTimeInteractor(
    private val coroutineContext: CoroutineContext,
    private val putLastUpdateTimeInteractor: PutInteractor<Long>,
) {

    suspend operator fun invoke(screenData: ScreenData) {
        withContext(coroutineContext) {
            putLastUpdateTimeInteractor(
                Clock.System.now().toEpochMilliseconds(),
                KeyQuery(screenData.name),
            )
        }
    }
}
