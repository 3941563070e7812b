/*
 * Fetches today's Vroom tip for the current user. It switches to the injected coroutine context,
 * returns null when the user's project has Vroom activities turned off, and otherwise builds a
 * today query from the host's country code and the project id, then hands it to the generic tip
 * getter.
 */
package org.calvavex.librissdk.vroom.domain.interactor

import com.melreria.kotlin.data.operation.MainSyncOperation
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.GetBookRequiredDataFromHostInteractor
import org.calvavex.librissdk.vroom.data.query.VroomParameters
import org.calvavex.librissdk.vroom.data.query.VroomTipDayQuery
import org.calvavex.librissdk.vroom.domain.model.VroomTip

class GetVroomTipDayInteractor constructor(
    private val coroutineContext: CoroutineContext,
    private val getVroomTipInteractor: GetInteractor<VroomTip>,
    private val getBookRequiredDataFromHostInteractor: GetBookRequiredDataFromHostInteractor,
    private val getBookHeadersInteractor: GetBookHeadersInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
) {

    /**
     * Every step, including both user info lookups, runs inside withContext on the injected
     * context. A null result comes only from the early return on the flag check.
     */
    suspend operator fun invoke(): VroomTip? = withContext(coroutineContext) {
        val userInfo = getUserInfoInteractor()

        if (!userInfo.project.vroomActivitiesEnabled) {
            return@withContext null
        }

        val bookRequiredData = getBookRequiredDataFromHostInteractor()
        // User info is read a second time after the host data call. The project id in the query
        // comes from this later read, not from the read the flag was checked on.
        val latestUserInfo = getUserInfoInteractor()

        // The headers interactor is not called here but travels inside the query, and every call
        // passes MainSyncOperation as the operation.
        getVroomTipInteractor.invoke(
            query = VroomTipDayQuery(
                vroomParameters = VroomParameters.Today(
                    country = bookRequiredData.countryCode,
                    projectId = latestUserInfo.project.id,
                ),
                getBookHeadersInteractor = getBookHeadersInteractor,
            ),
            operation = MainSyncOperation,
        )
    }
}
