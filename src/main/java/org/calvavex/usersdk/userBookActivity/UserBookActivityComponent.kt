/*
 * Declares how callers obtain the three book activity interactors (add one activity, read
 * activities per book, sync), implemented by UserBookActivityDefaultModule.
 */
package org.calvavex.usersdk.userBookActivity

import org.calvavex.usersdk.userBookActivity.domain.interactor.AddUserBookActivityInteractor
import org.calvavex.usersdk.userBookActivity.domain.interactor.GetUserBookActivitiesPerBookInteractor
import org.calvavex.usersdk.userBookActivity.domain.interactor.SyncUserBookActivitiesInteractor

interface UserBookActivityComponent {
    fun addUserBookActivityInteractor(): AddUserBookActivityInteractor
    fun getUserBookActivitiesPerBookInteractor(): GetUserBookActivitiesPerBookInteractor
    fun syncUserBookActivityInteractor(): SyncUserBookActivitiesInteractor
}
