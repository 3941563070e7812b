/*
 * Runs a one-shot migration on the injected coroutine context and reports whether it completed.
 * The two "shown" interactors always run first. Then the guest token, auth token, app language and
 * book session migrations run in that order. Only after all of them is the migration-required flag
 * written as false. Any exception is logged and becomes a false result.
 */
package org.calvavex.readtokids.application.migration.common

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.appState.domain.interactor.SetAppLanguageSelectorShownInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.SetPrivacyScreenShownInteractor
import org.calvavex.common.reachability.Reachability
import org.calvavex.readtokids.application.migration.appLanguage.interactor.MigrateAppLanguageInteractor
import org.calvavex.readtokids.application.migration.authToken.interactor.MigrateAuthTokenInteractor
import org.calvavex.readtokids.application.migration.bookProgress.interactor.MigrateBookSessionInteractor
import org.calvavex.readtokids.application.migration.common.data.query.MigrationRequiredQuery
import org.calvavex.readtokids.application.migration.guestToken.interactor.MigrateGuestTokenInteractor

class MigrateDataToKMMInteractor(
    private val coroutineContext: CoroutineContext,
    private val migrateGuestTokenInteractor: MigrateGuestTokenInteractor,
    private val migrateAuthTokenInteractor: MigrateAuthTokenInteractor,
    private val migrateAppLanguageInteractor: MigrateAppLanguageInteractor,
    private val setPrivacyScreenShownInteractor: SetPrivacyScreenShownInteractor,
    private val setAppLanguageSelectorShownInteractor: SetAppLanguageSelectorShownInteractor,
    private val migrateBookSessionInteractor: MigrateBookSessionInteractor,
    private val setMigrationRequiredToKMM: PutInteractor<Boolean>,
    private val reachability: Reachability,
    private val logger: Logger,
) {

    suspend operator fun invoke(): Boolean = withContext(coroutineContext) {
        try {
            setAppLanguageSelectorShownInteractor()
            setPrivacyScreenShownInteractor()

            // Offline exits here with false before any migration step, so only the two "shown"
            // calls above have taken effect.
            if (!reachability.isReachable()) return@withContext false

            migrateGuestTokenInteractor()
            migrateAuthTokenInteractor()
            migrateAppLanguageInteractor()
            migrateBookSessionInteractor()
            // Placed last, so a throw in any earlier step skips this write and the flag keeps its
            // previous value.
            setMigrationRequiredToKMM(false, MigrationRequiredQuery())
            true
        } catch (e: Exception) {
            // If e.message is null, the string concatenation logs "Migration Failed null".
            logger.e("Migration KMM", "Migration Failed " + e.message)
            false
        }
    }


}
