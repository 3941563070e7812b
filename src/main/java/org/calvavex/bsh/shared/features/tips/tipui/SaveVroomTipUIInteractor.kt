/*
 * Stores a tip UI under the same fixed cache key that the reader uses. It runs the injected put
 * interactor in the given coroutine context and returns that interactor's result.
 */
package org.calvavex.bsh.shared.features.tips.tipui

import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import kotlin.coroutines.CoroutineContext

/**
 * An interactor to save a [VroomTipUI].
 */
class SaveVroomTipUIInteractor(
    private val coroutineContext: CoroutineContext,
    private val saveVroomUIInteractor: PutInteractor<VroomTipUI>
) {
    suspend operator fun invoke(vroomTipUI: VroomTipUI): VroomTipUI {
        return withContext(coroutineContext) {
            saveVroomUIInteractor(vroomTipUI, VroomTipUICacheQuery())
        }
    }
}
