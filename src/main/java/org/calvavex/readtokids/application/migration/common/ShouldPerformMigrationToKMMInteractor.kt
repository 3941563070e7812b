/*
 * Decides whether data must be migrated by first reading a stored flag under the
 * "migrationRequired" key and, only when that flag is missing, falling back to a previously stored
 * app version record. The version record's code is compared with lastNonKMMAppVersionCode, and
 * some outcomes write the flag back so later calls can answer from it alone.
 */
package org.calvavex.readtokids.application.migration.common

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.error.DataNotFoundException
import kotlinx.coroutines.withContext
import org.calvavex.readtokids.application.migration.appLanguage.model.AppVersionInfoMigration
import org.calvavex.readtokids.application.migration.common.data.query.MigrationRequiredQuery
import kotlin.coroutines.CoroutineContext

class ShouldPerformMigrationToKMMInteractor(
        private val coroutineContext: CoroutineContext,
        private val requireMigratedToKMM: GetInteractor<Boolean>,
        private val setMigrationRequiredToKMM: PutInteractor<Boolean>,
        private val getPreviousAppVersion: GetInteractor<AppVersionInfoMigration>,
        private val deletePreviousAppVersion: DeleteInteractor,
        private val logger: Logger
) {

    /**
     * Codes above this value return true without writing the flag, so the check repeats on the
     * next call; for example 2022090908 takes that branch, while 2022090907 or lower writes true
     * first.
     */
    private val lastNonKMMAppVersionCode = 2022090907

    suspend operator fun invoke(): Boolean {
        return withContext(coroutineContext) {
            val query = MigrationRequiredQuery()
            try {
                // When the flag exists its stored value is the result; only a missing entry falls
                // through to the version check.
                requireMigratedToKMM(query)
            } catch (e: DataNotFoundException) {
                logger.d("Migration KMM", "isAlreadyMigrated empty then go to second check")
                try {
                    val appVersionInfo = getPreviousAppVersion(KeyQuery("appVersionInfo"))
                    if (appVersionInfo.lastVersionCode > lastNonKMMAppVersionCode) {
                        logger.d("Migration KMM", "Should perform migration to KMM")
                        true
                    } else {
                        setMigrationRequiredToKMM(true, query)
                        // Removing the version record after writing true leaves the stored flag as
                        // the only source for later calls.
                        deletePreviousAppVersion(KeyQuery("appVersionInfo"))
                        logger.d("Migration KMM", "Should perform migration to KMM")
                        true
                    }
                } catch (e: DataNotFoundException) {
                    // With no version record, false is stored so later calls return false from the
                    // flag without repeating this lookup.
                    setMigrationRequiredToKMM(false, query)
                    logger.d("Migration KMM", "Previous app version info is missing: ${e.message}")
                    false
                }
            }
        }
    }
}
