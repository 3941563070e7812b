/*
 * Exposes the user-related interactors through one interface, so callers obtain each operation
 * from an implementation instead of constructing it. The interface holds no state and sets no call
 * order, and whether instances are shared or fresh depends on the implementation.
 */
package org.calvavex.usersdk.user

import org.calvavex.usersdk.user.domain.interactor.DeleteUserAccountInteractor
import org.calvavex.usersdk.user.domain.interactor.DeleteUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.interactor.RefreshUserInteractor
import org.calvavex.usersdk.user.domain.interactor.ResetPasswordInteractor
import org.calvavex.usersdk.user.domain.interactor.SaveUserCategoriesInteractor
import org.calvavex.usersdk.user.domain.interactor.SaveUserInteractor
import org.calvavex.usersdk.user.domain.interactor.UpdateUserAvatarInteractor
import org.calvavex.usersdk.user.domain.interactor.UpdateUserBookSmartSurveyInteractor

interface UserComponent {
    fun deleteUserAccountInteractor(): DeleteUserAccountInteractor
    fun deleteUserInteractor(): DeleteUserInteractor
    /**
     * Only the get-user interactor is a property rather than a function, so Kotlin callers read it
     * without parentheses and Java callers see getUserInteractor().
     */
    val userInteractor: GetUserInteractor
    fun getUserTypeInteractor(): GetUserTypeInteractor
    fun refreshUserInteractor(): RefreshUserInteractor
    fun resetPasswordInteractor(): ResetPasswordInteractor
    fun saveUserCategoriesInteractor(): SaveUserCategoriesInteractor
    fun saveUserInteractor(): SaveUserInteractor
    fun updateAvatarInteractor(): UpdateUserAvatarInteractor
    fun updateUserBookSmartSurveyInteractor(): UpdateUserBookSmartSurveyInteractor
}
