/*
 * Declares the get and put interactors for the global session and a create that builds a
 * GlobalSessionStorage from the given dispatcher and cache configuration. Create passes that
 * storage to GlobalSessionModule.setGlobalSessionProvider. Callers then reach the interactors
 * through globalSessionComponent().
 */
package org.calvavex.render.di

import com.melreria.kotlin.data.datasource.cache.CacheSQLConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import org.calvavex.reader.globalsession.interactor.GetGlobalSessionInteractor
import org.calvavex.reader.globalsession.interactor.PutGlobalSessionInteractor
import org.calvavex.reader.globalsession.provider.GlobalSessionStorage

interface GlobalSessionComponent {

    val getGlobalSessionInteractor: GetGlobalSessionInteractor
    val putGlobalSessionInteractor: PutGlobalSessionInteractor

    companion object {
        fun create(coroutineDispatcher: CoroutineDispatcher, cacheSQLConfiguration: CacheSQLConfiguration) {
            GlobalSessionModule.setGlobalSessionProvider(
                GlobalSessionStorage(
                    coroutineDispatcher = coroutineDispatcher,
                    cacheSQLConfiguration = cacheSQLConfiguration
                )
            )
        }
    }
}
