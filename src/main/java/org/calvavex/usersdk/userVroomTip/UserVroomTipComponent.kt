/*
 * Exposes the interactors for reading, syncing and marking user vroom tips as completed, so
 * callers need not know how they are built.
 */
package org.calvavex.usersdk.userVroomTip

import org.calvavex.usersdk.userVroomTip.domain.interactor.GetUserVroomTipsInteractor
import org.calvavex.usersdk.userVroomTip.domain.interactor.MarkUserVroomTipsAsCompletedInteractor
import org.calvavex.usersdk.userVroomTip.domain.interactor.SyncUserVroomTipsInteractor

interface UserVroomTipComponent {
    val getUserVroomTipsInteractor: GetUserVroomTipsInteractor
    val syncUserVroomTipsInteractor: SyncUserVroomTipsInteractor
    val markUserVroomTipsAsCompletedInteractor: MarkUserVroomTipsAsCompletedInteractor
}
