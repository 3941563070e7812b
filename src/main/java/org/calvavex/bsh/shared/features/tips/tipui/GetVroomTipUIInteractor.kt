/*
 * Reads the cached tip UI by running the injected get interactor in the given coroutine context.
 * Each call passes a new query that carries the same fixed key.
 */
package org.calvavex.bsh.shared.features.tips.tipui

import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import kotlin.coroutines.CoroutineContext

/**
 * An interactor to get a [VroomTipUI].
 */
class GetVroomTipUIInteractor(
    private val coroutineContext: CoroutineContext,
    private val getVroomTipUIInteractor: GetInteractor<VroomTipUI>
) {
    suspend operator fun invoke(): VroomTipUI {
        return withContext(coroutineContext) {
            getVroomTipUIInteractor(VroomTipUICacheQuery())
        }
    }
}
