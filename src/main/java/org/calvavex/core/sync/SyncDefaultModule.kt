/*
 * Builds a SyncInteractor by gathering user, user book, preference and book activity interactors
 * from their components, then passing them into its constructor together with the shared coroutine
 * context, sync jobs and logger.
 */
package org.calvavex.core.sync

import com.melreria.kotlin.common.logger.Logger

import kotlin.coroutines.CoroutineContext

import org.calvavex.core.sync.domain.interactor.SyncInteractor
import org.calvavex.usersdk.WorldreaderSyncJobs
import org.calvavex.usersdk.user.UserComponent
import org.calvavex.usersdk.userBook.UserBookComponent
import org.calvavex.usersdk.userBookActivity.UserBookActivityComponent
import org.calvavex.usersdk.userPreferences.UserPreferencesComponent

/**
 * Holds only dependencies; no interactor is created until syncInteractor is read.
 */
class SyncDefaultModule(
    private val coroutineContext: CoroutineContext,
    private val userComponent: UserComponent,
    private val userBookComponent: UserBookComponent,
    private val userPreferencesComponent: UserPreferencesComponent,
    private val userBookActivityComponent: UserBookActivityComponent,
    private val worldreaderSyncJobs: WorldreaderSyncJobs,
    private val logger: Logger
) : SyncComponent {

    /**
     * Custom getter, not a stored value: each read constructs a new SyncInteractor and calls every
     * component factory again, so a caller that needs one shared instance must keep the result.
     */
    override val syncInteractor: SyncInteractor
        get() = SyncInteractor(
            coroutineContext,
            userComponent.userInteractor,
            userBookComponent.getAllUserBookInteractor(),
            userBookComponent.putAllUserBooksInteractor(),
            userComponent.getUserTypeInteractor(),
            userPreferencesComponent.syncUserPreferencesInteractor(),
            userBookActivityComponent.syncUserBookActivityInteractor(),
            worldreaderSyncJobs,
            logger
        )
}
