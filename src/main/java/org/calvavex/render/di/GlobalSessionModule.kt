/*
 * Singleton handing out the two global session interactors from a provider set at runtime, so
 * callers need not know how the provider was built. The getters do not cache: each access reads
 * the provider's property again.
 */
package org.calvavex.render.di

import org.calvavex.reader.globalsession.interactor.GetGlobalSessionInteractor
import org.calvavex.reader.globalsession.interactor.PutGlobalSessionInteractor
import org.calvavex.reader.globalsession.provider.GlobalSessionProvider

/**
 * Singleton behind GlobalSessionComponent. Every getter forwards to the provider set last; reading
 * one before GlobalSessionComponent.create throws UninitializedPropertyAccessException.
 */
internal object GlobalSessionModule : GlobalSessionComponent {

    private lateinit var globalSessionProvider: GlobalSessionProvider

    fun setGlobalSessionProvider(globalSessionProvider: GlobalSessionProvider) {
        this.globalSessionProvider = globalSessionProvider
    }

    override val getGlobalSessionInteractor: GetGlobalSessionInteractor
        get() = globalSessionProvider.getGlobalSessionInteractor

    override val putGlobalSessionInteractor: PutGlobalSessionInteractor
        get() = globalSessionProvider.putGlobalSessionInteractor
}
