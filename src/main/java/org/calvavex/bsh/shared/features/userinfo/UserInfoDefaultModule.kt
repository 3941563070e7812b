/*
 * Implements UserInfoComponent by building the refresh interactor from an injected coroutine
 * context and the experience component's user-info interactor.
 */
package org.calvavex.bsh.shared.features.userinfo

import kotlin.coroutines.CoroutineContext

import org.calvavex.bsh.shared.features.userinfo.domain.RefreshUserInfoInteractor
import org.calvavex.librissdk.experience.ExperienceComponent

class UserInfoDefaultModule(
    private val coroutineContext: CoroutineContext,
    private val experienceComponent: ExperienceComponent
) : UserInfoComponent {
    /**
     * This is a custom getter, so each read builds a new RefreshUserInfoInteractor and reads
     * userInfoInteractor again.
     */
    override val refreshUserInfoInteractor: RefreshUserInfoInteractor
        get() = RefreshUserInfoInteractor(coroutineContext, experienceComponent.userInfoInteractor)
}
