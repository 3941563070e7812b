/*
 * Builds both user tip interactors by wiring vroom lookups from VroomComponent to the user tip
 * list from UserVroomTipComponent. Both receive the same coroutine context and the same
 * getUserVroomTipsInteractor instance, so they run in one context and read one user tip source.
 * Each property is created once, when the module is constructed.
 */
package org.calvavex.core.userVroomTip

import kotlin.coroutines.CoroutineContext
import org.calvavex.core.userVroomTip.domain.GetUserVroomTipDayFullInformationInteractor
import org.calvavex.core.userVroomTip.domain.GetUserVroomTipsCategoryFullInformationInteractor
import org.calvavex.librissdk.vroom.VroomComponent
import org.calvavex.usersdk.userVroomTip.UserVroomTipComponent

class UserVroomTipCoreComponentDefaultModule(
        coroutineContext: CoroutineContext,
        vroomComponent: VroomComponent,
        userVroomTipComponent: UserVroomTipComponent
) : UserVroomTipCoreComponent {

    override val getUserVroomTipsCategoryFullInformationInteractor: GetUserVroomTipsCategoryFullInformationInteractor =
            GetUserVroomTipsCategoryFullInformationInteractor(
                    coroutineContext = coroutineContext,
                    getUserVroomTipsInteractor = userVroomTipComponent.getUserVroomTipsInteractor,
                    getVroomCategoryInteractor = vroomComponent.getVroomCategoryInteractor
            )

    /**
     * getVroomTipTodayInteractor is passed in as the day lookup, so the two names refer to one
     * object here.
     */
    override val getUserVroomTipDayFullInformationInteractor: GetUserVroomTipDayFullInformationInteractor =
            GetUserVroomTipDayFullInformationInteractor(
                    coroutineContext = coroutineContext,
                    getUserVroomTipsInteractor = userVroomTipComponent.getUserVroomTipsInteractor,
                    getVroomTipDayInteractor = vroomComponent.getVroomTipTodayInteractor
            )
}
