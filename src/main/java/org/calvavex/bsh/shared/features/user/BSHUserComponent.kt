/*
 * Declares the user-feature interactors that callers can obtain, with one factory method for each
 * interactor. It does not say how they are built or whether instances are shared.
 */
package org.calvavex.bsh.shared.features.user

import org.calvavex.bsh.shared.features.experience.domain.interactor.DoActionForDeepLinkAndUserInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.IsCoppaRequiredInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.CompleteSurveyInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.LoginBSHInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.LogoutBSHUserInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.RegisterGuestBSHUserInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.RestoreWorkingProjectInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.ShouldNotifyUserOfProjectChangeInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.UpdateProjectInteractor

/**
 * BSHUserDefaultModule implements this by constructing a new interactor on every call, so two
 * calls to the same method do not return one shared instance.
 */
interface BSHUserComponent {
    fun completeSurveyInteractor(): CompleteSurveyInteractor
    /**
     * In BSHUserDefaultModule this composite handler also gets its own guest registration, project
     * update and IsCoppaRequiredInteractor instances, each built by the sibling methods here.
     */
    fun doActionForDeepLinkAndUserInteractor(): DoActionForDeepLinkAndUserInteractor
    fun isCoppaRequiredInteractor(): IsCoppaRequiredInteractor
    fun loginBSHInteractor(): LoginBSHInteractor
    fun logoutBSHUserInteractor(): LogoutBSHUserInteractor
    fun registerGuestBSHUserInfoInteractor(): RegisterGuestBSHUserInteractor
    fun restoreWorkingProjectInteractor(): RestoreWorkingProjectInteractor
    fun shouldNotifyUserOfProjectChangeInteractor(): ShouldNotifyUserOfProjectChangeInteractor
    fun updateProjectInteractor(): UpdateProjectInteractor
}
