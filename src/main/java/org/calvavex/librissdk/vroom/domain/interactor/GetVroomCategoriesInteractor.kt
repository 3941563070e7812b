/*
 * Fetches the vroom category list for the current user, gated by the project's
 * vroomActivitiesEnabled flag. When enabled it reads host book data, reads user info again, builds
 * a Categories query from the country code and project id, and runs it through the injected
 * GetInteractor with MainSyncOperation.
 */
package org.calvavex.librissdk.vroom.domain.interactor

import com.melreria.kotlin.data.operation.MainSyncOperation
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.GetBookRequiredDataFromHostInteractor
import org.calvavex.librissdk.vroom.data.query.VroomCategoriesQuery
import org.calvavex.librissdk.vroom.data.query.VroomParameters
import org.calvavex.librissdk.vroom.domain.model.VroomCategory

class GetVroomCategoriesInteractor(
    private val coroutineContext: CoroutineContext,
    private val getVroomCategoriesInteractor: GetInteractor<List<VroomCategory>>,
    private val getBookRequiredDataFromHostInteractor: GetBookRequiredDataFromHostInteractor,
    private val getBookHeadersInteractor: GetBookHeadersInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor
) {
    /**
     * Returns null when vroom activities are disabled; the whole body, including every user info
     * call, runs in the injected coroutine context.
     */
    suspend operator fun invoke(): List<VroomCategory>? = withContext(coroutineContext) {
        val userInfo = getUserInfoInteractor()

        if (userInfo.project.vroomActivitiesEnabled) {
            val bookData = getBookRequiredDataFromHostInteractor()
            // The project id comes from this second read, taken after the host data call, not from
            // the first one used for the flag check.
            val userInfoAfterQuery = getUserInfoInteractor()

            val query = VroomCategoriesQuery(
                VroomParameters.Categories(
                    country = bookData.countryCode,
                    projectId = userInfoAfterQuery.project.id
                ),
                getBookHeadersInteractor
            )
            // Whatever the injected GetInteractor returns for the query is the result, and
            // anything it throws propagates out of invoke.
            getVroomCategoriesInteractor(query, MainSyncOperation)
        } else {
            null
        }
    }
}
