/*
 * Declares the two avatar interactors a module must supply, one for a single avatar and one for
 * the whole list.
 */
package org.calvavex.bsh.shared.features.avatar

import org.calvavex.bsh.shared.features.avatar.domain.interactor.GetAvatarInteractor
import org.calvavex.bsh.shared.features.avatar.domain.interactor.GetAvatarsInteractor

interface AvatarComponent {
    fun getAvatarInteractor(): GetAvatarInteractor
    fun getAvatarsInteractor(): GetAvatarsInteractor
}
