/*
 * Builds the UI refresh interactors on a single data source that holds Long epoch-millisecond
 * times keyed by string. Every interactor these factories return uses the same get and put
 * interactors, so a time written by either setter can be read by GetUpdatedScreenDataInteractor
 * for as long as this module instance lives. Each factory call creates a new interactor, but the
 * stored times are shared.
 */
package org.calvavex.bsh.shared.features.uiRefresh

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.memory.InMemoryDataSource
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.GetUpdatedScreenDataInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenDataUpdatedTimeInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenLoadedTimeInteractor

class UiRefreshDefaultModule(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val logger: Logger,
) : UiRefreshComponent {

    /**
     * The same data source instance fills every role the repository constructor takes, so all
     * reads and writes reach one store.
     */
    private val repository: SingleDataSourceRepository<Long> =
        InMemoryDataSource<Long>().let { SingleDataSourceRepository(it, it, it) }

    /**
     * These are created once per module and shared by every interactor returned below.
     */
    private val getInteractor = GetInteractor(coroutineDispatcher, repository)
    private val putInteractor = PutInteractor(coroutineDispatcher, repository)

    override fun getUpdatedScreenDataInteractor() = GetUpdatedScreenDataInteractor(
        coroutineDispatcher,
        getInteractor,
    )

    override fun setScreenDataUpdatedTimeInteractor() = SetScreenDataUpdatedTimeInteractor(
        coroutineDispatcher,
        putInteractor,
    )

    override fun setScreenLoadedTimeInteractor() = SetScreenLoadedTimeInteractor(
        coroutineDispatcher,
        putInteractor,
    )
}
