/*
 * Declares the contract for two interactors that merge vroom content with the user's own tips and
 * mark as completed the tips the user has.
 */
package org.calvavex.core.userVroomTip

import org.calvavex.core.userVroomTip.domain.GetUserVroomTipDayFullInformationInteractor
import org.calvavex.core.userVroomTip.domain.GetUserVroomTipsCategoryFullInformationInteractor

interface UserVroomTipCoreComponent {

    val getUserVroomTipsCategoryFullInformationInteractor: GetUserVroomTipsCategoryFullInformationInteractor

    val getUserVroomTipDayFullInformationInteractor: GetUserVroomTipDayFullInformationInteractor
}
