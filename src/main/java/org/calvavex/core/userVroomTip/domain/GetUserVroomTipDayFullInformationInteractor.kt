/*
 * Fetches the vroom tip of the day in the given coroutine context and marks it completed when the
 * user's tip list has an entry with the same id. The day tip is looked up first, and the user list
 * is read only when that tip exists.
 */
package org.calvavex.core.userVroomTip.domain

import com.melreria.kotlin.error.DataNotFoundException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.vroom.domain.interactor.GetVroomTipDayInteractor
import org.calvavex.librissdk.vroom.domain.model.VroomTip
import org.calvavex.usersdk.userVroomTip.domain.interactor.GetUserVroomTipsInteractor

class GetUserVroomTipDayFullInformationInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserVroomTipsInteractor: GetUserVroomTipsInteractor,
    private val getVroomTipDayInteractor: GetVroomTipDayInteractor
) {

    suspend operator fun invoke(): VroomTip? = withContext(coroutineContext) {
        // When there is no tip of the day, the call returns null before the user list is queried.
        val tip: VroomTip = getVroomTipDayInteractor.invoke() ?: return@withContext null

        return@withContext try {
            val userTips = getUserVroomTipsInteractor.invoke()

            val isTipCompleted = userTips.firstOrNull {
                it.tipId == tip.id
            } != null

            // Only mark as completed when the user has this tip; otherwise keep the tip as it came
            return@withContext if (isTipCompleted) tip.copy(completed = true) else tip

        } catch (exception: DataNotFoundException) {
            // A DataNotFoundException from the user list gives back the tip unchanged, and any
            // other exception propagates.
            tip
        }
    }
}
