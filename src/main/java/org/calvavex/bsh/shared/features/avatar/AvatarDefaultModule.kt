/*
 * Supplies avatar interactors that run on the injected coroutine context, creating new instances
 * on every call instead of caching them.
 */
package org.calvavex.bsh.shared.features.avatar

import kotlin.coroutines.CoroutineContext

import org.calvavex.bsh.shared.features.avatar.domain.interactor.GetAvatarInteractor
import org.calvavex.bsh.shared.features.avatar.domain.interactor.GetAvatarsInteractor

class AvatarDefaultModule(
    private val coroutineContext: CoroutineContext
) : AvatarComponent {

    /**
     * Builds a fresh list interactor for the single-avatar lookup, so both use the same context.
     */
    override fun getAvatarInteractor() =
        GetAvatarInteractor(
            coroutineContext = coroutineContext,
            getAvatarsInteractor = getAvatarsInteractor()
        )

    override fun getAvatarsInteractor() =
        GetAvatarsInteractor(coroutineContext = coroutineContext)
}
