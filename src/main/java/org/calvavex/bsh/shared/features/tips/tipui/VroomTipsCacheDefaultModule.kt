/*
 * Builds one in-memory repository for the tip UI and wraps it in matching get and put interactors,
 * so both interactors share the same repository. The repository is lazy, but it is still created
 * during construction, because the interactor properties use it as they are initialized.
 */
package org.calvavex.bsh.shared.features.tips.tipui

import com.melreria.kotlin.data.datasource.VoidDataSource
import com.melreria.kotlin.data.datasource.memory.InMemoryDataSource
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.toGetInteractor
import com.melreria.kotlin.domain.interactor.toPutInteractor
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import kotlin.coroutines.CoroutineContext

class VroomTipsCacheDefaultModule(coroutineContext: CoroutineContext) : VroomTipsCacheComponent {
    /**
     * Repositories
     */
    private val tipDetailRepository: SingleDataSourceRepository<VroomTipUI> by lazy {
        // The first and second slots take this one instance, and the third slot takes a
        // VoidDataSource.
        val localDataSource = InMemoryDataSource<VroomTipUI>()
        SingleDataSourceRepository(
            localDataSource,
            localDataSource,
            VoidDataSource<VroomTipUI>()
        )
    }

    /**
     * The wrapper and the inner interactor are both given the same coroutine context.
     */
    override val getVroomTipUIInteractor: GetVroomTipUIInteractor =
        GetVroomTipUIInteractor(
            coroutineContext = coroutineContext,
            getVroomTipUIInteractor = tipDetailRepository.toGetInteractor(coroutineContext = coroutineContext)
        )

    override val saveVroomTipUIInteractor: SaveVroomTipUIInteractor =
        SaveVroomTipUIInteractor(
            coroutineContext = coroutineContext,
            saveVroomUIInteractor = tipDetailRepository.toPutInteractor(coroutineContext = coroutineContext)
        )
}
