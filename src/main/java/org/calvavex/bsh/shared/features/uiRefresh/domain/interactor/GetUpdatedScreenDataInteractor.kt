/*
 * Works out which pieces of screen data a screen must refresh by comparing stored times. It first
 * reads the screen's own time, which SetScreenLoadedTimeInteractor writes. It then reads each
 * dependency's time, which SetScreenDataUpdatedTimeInteractor writes under the dependency's name,
 * and compares the two.
 */
package org.calvavex.bsh.shared.features.uiRefresh.domain.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.error.DataNotFoundException
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import org.calvavex.bsh.shared.features.uiRefresh.domain.model.ScreenData
import kotlin.coroutines.CoroutineContext

class GetUpdatedScreenDataInteractor(
    private val coroutineContext: CoroutineContext,
    private val getLastUpdateTimeInteractor: GetInteractor<Long>,
) {

    suspend operator fun invoke(
        screenId: String,
        dataDependencies: List<ScreenData>,
    ): List<ScreenData> {
        return withContext(coroutineContext) {
            try {
                // If the screen has no stored time, the outer catch returns an empty list, so
                // nothing is flagged before the first recorded load.
                val lastUpdate = getLastUpdateTimeInteractor(KeyQuery(screenId))

                val dataUpdated: MutableList<ScreenData> = mutableListOf()
                dataDependencies.forEach {
                    val requirementUpdate = try {
                        getLastUpdateTimeInteractor(KeyQuery(it.name))
                    } catch (e: DataNotFoundException) {
                        // A dependency that was never updated counts as time 0, so only the
                        // TIP_COMPLETED rule below can flag it.
                        0L
                    }
                    // TIP_COMPLETED is flagged whenever the screen's time is at least one calendar
                    // day old, whatever its own update time. For example, a screen loaded at 10:00
                    // yesterday and checked at 10:00 today qualifies.
                    if (
                        it == ScreenData.TIP_COMPLETED &&
                        lastUpdate <= Clock.System
                            .now()
                            .minus(
                                value = 1,
                                unit = DateTimeUnit.DAY,
                                timeZone = TimeZone.currentSystemDefault(),
                            )
                            .toEpochMilliseconds()
                    ) {
                        dataUpdated.add(it)
                    } else if (lastUpdate < requirementUpdate) {
                        // Any other case is flagged only if the data was updated strictly after
                        // the screen loaded; equal times do not count.
                        dataUpdated.add(it)
                    }
                }

                dataUpdated
            } catch (e: DataNotFoundException) {
                emptyList()
            }
        }
    }
}
