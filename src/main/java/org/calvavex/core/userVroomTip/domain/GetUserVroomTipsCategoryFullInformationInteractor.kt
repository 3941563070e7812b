/*
 * Loads one vroom category by id and sets each tip's completed flag from the user's tip ids,
 * running in the given coroutine context. A missing category or a null tip list gives null.
 */
package org.calvavex.core.userVroomTip.domain

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.vroom.domain.interactor.GetVroomCategoryInteractor
import org.calvavex.librissdk.vroom.domain.model.VroomCategory
import org.calvavex.librissdk.vroom.domain.model.VroomTip
import org.calvavex.usersdk.userVroomTip.domain.interactor.GetUserVroomTipsInteractor

class GetUserVroomTipsCategoryFullInformationInteractor(
        private val coroutineContext: CoroutineContext,
        private val getUserVroomTipsInteractor: GetUserVroomTipsInteractor,
        private val getVroomCategoryInteractor: GetVroomCategoryInteractor
) {

    suspend operator fun invoke(categoryId: Int): VroomCategory? = withContext(coroutineContext) {
        val vroomCategory: VroomCategory = getVroomCategoryInteractor.invoke(categoryId)
                ?: return@withContext null

        val tips: List<VroomTip> = vroomCategory.tips ?: return@withContext null
        // An empty tip list returns the category as it is, without querying the user tips.
        if (tips.isEmpty()) return@withContext vroomCategory

        return@withContext try {
            val userTips = getUserVroomTipsInteractor.invoke().map { it.tipId }

            val updatedTips = tips.map {
                // This overwrites completed in both directions: with user ids [3, 7], tip 3
                // becomes true and tip 5 becomes false.
                it.copy(completed = userTips.contains(it.id))
            }

            vroomCategory.copy(tips = updatedTips)
        } catch (exception: Exception) {
            // Return category without any tip with completed
            vroomCategory
        }
    }
}
