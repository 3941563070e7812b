/*
 * Decides which update prompt, if any, the current build should get. It compares the running
 * version code with the mandatory and latest codes, reads any stored SkipUpdate for the latest
 * version, and logs the outcome. It runs on the injected dispatcher.
 */
package org.calvavex.bsh.shared.features.appVersion.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.error.DataNotAvailableException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.appVersion.domain.model.SkipUpdate
import org.calvavex.bsh.shared.features.appVersion.domain.query.SkipUpdateQuery

class ShouldShowUpdateDialogInteractor(
    private val dispatcher: CoroutineDispatcher,
    private val getSkipUpdateInteractor: GetInteractor<SkipUpdate>,
    private val logger: Logger
) {
    /**
     * Log tag for the decision line written below.
     */
    private val TAG = "ShouldShowUpdateDialogInteractor"

    /**
     * A build below mandatoryVersion must update. A build below latestVersion is offered the
     * update, unless the user already skipped that version.
     */
    suspend operator fun invoke(mandatoryVersion: Long, latestVersion: Long, currentVersionCode: Long): AppUpdateState = withContext(dispatcher) {
        // The branches are checked in order, so a mandatory update wins even when the latest
        // version was skipped. For example, current 10, mandatory 12 and latest 15 give
        // MandatoryUpdate(12).
        val appUpdateState = when {
            currentVersionCode < mandatoryVersion -> AppUpdateState.MandatoryUpdate(mandatoryVersion)
            // Because of &&, the skip lookup only runs when the build is older than latestVersion.
            // For example, current 13, mandatory 12, latest 15 and a stored skip for 15 give
            // NoUpdateNeeded. Equal codes also fall through to NoUpdateNeeded.
            currentVersionCode < latestVersion && !isSkipped(latestVersion) -> AppUpdateState.OptionalUpdate(latestVersion)
            else -> AppUpdateState.NoUpdateNeeded
        }
        // The state is written with its own toString after the three codes.
        logger.d(TAG, "Current version $currentVersionCode, mandatory $mandatoryVersion, latest $latestVersion: $appUpdateState")
        appUpdateState
    }

    /**
     * True when any SkipUpdate is stored for this version; the stored value itself is ignored.
     */
    private suspend fun isSkipped(latestVersion: Long): Boolean = try {
        getSkipUpdateInteractor(SkipUpdateQuery(latestVersion))
        true
    } catch (_: DataNotAvailableException) {
        // A missing record means "not skipped". Other exceptions from the get are not caught here.
        false
    }
}
