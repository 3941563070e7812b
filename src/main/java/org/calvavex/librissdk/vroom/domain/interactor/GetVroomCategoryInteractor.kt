/*
 * Fetches one vroom category with its tips by id, only when the project's vroomActivitiesEnabled
 * flag is set. It follows the same order as the category list fetch: user info, host book data,
 * user info again, then a CategoriesTips query run through the injected GetInteractor with
 * MainSyncOperation.
 */
package org.calvavex.librissdk.vroom.domain.interactor

import com.melreria.kotlin.data.operation.MainSyncOperation
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.GetBookRequiredDataFromHostInteractor
import org.calvavex.librissdk.vroom.data.query.VroomCategoryQuery
import org.calvavex.librissdk.vroom.data.query.VroomParameters
import org.calvavex.librissdk.vroom.domain.model.VroomCategory

class GetVroomCategoryInteractor(
    private val coroutineContext: CoroutineContext,
    private val getTipsForCategoryInteractor: GetInteractor<VroomCategory>,
    private val getBookRequiredDataFromHostInteractor: GetBookRequiredDataFromHostInteractor,
    private val getBookHeadersInteractor: GetBookHeadersInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor
) {
    /**
     * Returns null when vroom activities are disabled, whatever categoryId is given; the body runs
     * in the injected coroutine context.
     */
    suspend operator fun invoke(categoryId: Int): VroomCategory? = withContext(coroutineContext) {
        val userInfo = getUserInfoInteractor()

        if (userInfo.project.vroomActivitiesEnabled) {
            val bookData = getBookRequiredDataFromHostInteractor()
            // The project id is taken from this second read, made after the host data call, rather
            // than from the first.
            val userInfoAfterQuery = getUserInfoInteractor()

            // The country code comes from host book data and the categoryId goes into the path, so
            // categoryId 5 requests vroom_categories/5/tips.
            val query = VroomCategoryQuery(
                VroomParameters.CategoriesTips(
                    country = bookData.countryCode,
                    categoryId = categoryId,
                    projectId = userInfoAfterQuery.project.id

                ),
                getBookHeadersInteractor
            )
            // The injected GetInteractor's result is returned as is, and anything it throws
            // propagates out of invoke.
            getTipsForCategoryInteractor(query, MainSyncOperation)
        } else {
            null
        }

    }
}
