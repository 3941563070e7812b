/*
 * Checks how ShouldShowUpdateDialogInteractor weighs the running build against a mandatory and a
 * latest version code, and how a skip saved by SaveSkipUpdateInteractor mutes only the optional
 * prompt for that exact version. Both interactors share one in-memory SkipUpdate repository, so a
 * skip one of them saves is read by the other.
 */
package org.calvavex.bsh.shared.features.appVersion.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.memory.InMemoryDataSource
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.calvavex.bsh.shared.features.appVersion.domain.model.SkipUpdate
import org.junit.Assert.assertEquals
import org.junit.Test

class ShouldShowUpdateDialogInteractorTest {
    private val context = Dispatchers.Unconfined
    private val skips = InMemoryDataSource<SkipUpdate>()
    private val repository = SingleDataSourceRepository(skips, skips, skips)
    private val logger = object : Logger {
        override fun log(level: Logger.Level, t: Throwable?, tag: String?, message: String) = Unit
    }
    private val shouldShow = ShouldShowUpdateDialogInteractor(context, GetInteractor(context, repository), logger)
    private val skip = SaveSkipUpdateInteractor(context, PutInteractor(context, repository), GetInteractor(context, repository))

    @Test
    fun aBuildBelowTheMandatoryVersionMustUpdateAndOneBelowTheLatestMayUntilItSkipsThatVersion() = runBlocking {
        // Build 4 is under mandatory 5, so it must update to 5. Once mandatory is met, latest 6 is
        // only optional, and with all three at 4 nothing is shown.
        assertEquals(AppUpdateState.MandatoryUpdate(5), shouldShow(mandatoryVersion = 5, latestVersion = 6, currentVersionCode = 4))
        assertEquals(AppUpdateState.OptionalUpdate(6), shouldShow(mandatoryVersion = 4, latestVersion = 6, currentVersionCode = 4))
        assertEquals(AppUpdateState.NoUpdateNeeded, shouldShow(mandatoryVersion = 4, latestVersion = 4, currentVersionCode = 4))

        skip(6)
        // With 6 skipped, the same inputs are silent. A newer latest of 7 prompts again, and a
        // mandatory 6 still forces the update despite the skip.
        assertEquals(AppUpdateState.NoUpdateNeeded, shouldShow(mandatoryVersion = 4, latestVersion = 6, currentVersionCode = 4))
        assertEquals(AppUpdateState.OptionalUpdate(7), shouldShow(mandatoryVersion = 4, latestVersion = 7, currentVersionCode = 4))
        assertEquals(AppUpdateState.MandatoryUpdate(6), shouldShow(mandatoryVersion = 6, latestVersion = 6, currentVersionCode = 4))
    }
}
