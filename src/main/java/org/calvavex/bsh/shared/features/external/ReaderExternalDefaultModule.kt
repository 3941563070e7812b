/*
 * Supplies the reader side with an interactor built from the user component's user type and user
 * interactors.
 */
package org.calvavex.bsh.shared.features.external

import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.features.external.reader.domain.GetBSHUserIdRequiredInteractor
import org.calvavex.usersdk.user.UserComponent

class ReaderExternalDefaultModule(
    private val coroutineContext: CoroutineContext,
    private val userComponent: UserComponent
) : ReaderExternalComponent {

    /**
     * This is a custom getter, not a stored value: each read constructs a new interactor and calls
     * getUserTypeInteractor() again.
     */
    override val bSHUserIdRequiredInteractor: GetBSHUserIdRequiredInteractor
        get() = GetBSHUserIdRequiredInteractor(
            coroutineContext = coroutineContext,
            getUserTypeInteractor = userComponent.getUserTypeInteractor(),
            getUserInteractor = userComponent.userInteractor
        )
}
