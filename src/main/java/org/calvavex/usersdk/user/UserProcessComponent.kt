/*
 * Declares the factory contract for the three user-process interactors that run login and the
 * steps after login and after registration, each returned on demand by the implementing component.
 */
package org.calvavex.usersdk.user

import org.calvavex.usersdk.user.domain.interactor.AfterLoginUserProcessInteractor
import org.calvavex.usersdk.user.domain.interactor.AfterRegisterUserProcessInteractor
import org.calvavex.usersdk.user.domain.interactor.LoginUserProcessInteractor

interface UserProcessComponent {
    fun afterLoginUserProcessInteractor(): AfterLoginUserProcessInteractor
    fun afterRegisterUserProcessInteractor(): AfterRegisterUserProcessInteractor
    fun loginUserProcessInteractor(): LoginUserProcessInteractor
}
