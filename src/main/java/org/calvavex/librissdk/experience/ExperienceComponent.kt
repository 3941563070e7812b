/*
 * Declares how callers obtain the user-info, branding, access-code binding and cached-user-info
 * deletion interactors. ExperienceDefaultModule implements it by building a new interactor on
 * every call or property read.
 */
package org.calvavex.librissdk.experience

import org.calvavex.librissdk.experience.domain.interactor.BindAccessCodeAndUserInteractor
import org.calvavex.librissdk.experience.domain.interactor.DeleteCachedUserInfoInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor

interface ExperienceComponent {

    fun getBrandingInteractor(): GetBrandingInteractor

    val userInfoInteractor: GetUserInfoInteractor

    fun bindAccessCodeAndUserInteractor(): BindAccessCodeAndUserInteractor

    fun deleteUserInfoInteractor(): DeleteCachedUserInfoInteractor
}
