/*
 * Unit tests for ShouldPerformMigrationToKMMInteractor, run against two in-memory sources: one
 * holds the migration-required flag, the other the previous version info. Each test stores a
 * version, calls the interactor and reads back both stores. A missing version gives no migration
 * and stores false. The known last version gives a migration, stores true and deletes the version
 * info. A later version gives a migration without storing the flag.
 */
package org.calvavex.readtokids.application.migration.common

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.memory.InMemoryDataSource
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.calvavex.readtokids.application.migration.appLanguage.model.AppVersionInfoMigration
import org.calvavex.readtokids.application.migration.common.data.query.MigrationRequiredQuery
import org.junit.Assert.assertEquals
import org.junit.Test

class ShouldPerformMigrationToKMMInteractorTest {
    /**
     * Unconfined starts coroutines in the calling thread.
     */
    private val context = Dispatchers.Unconfined
    private val flag = InMemoryDataSource<Boolean>()
    private val previousVersion = InMemoryDataSource<AppVersionInfoMigration>()
    private val logger = object : Logger {
        override fun log(level: Logger.Level, t: Throwable?, tag: String?, message: String) = Unit
    }

    private fun shouldPerform(): Boolean = runBlocking {
        // The same source fills all three repository arguments, so writes made through the
        // interactor show up on direct reads of the source.
        val flags = SingleDataSourceRepository(flag, flag, flag)
        val versions = SingleDataSourceRepository(previousVersion, previousVersion, previousVersion)
        ShouldPerformMigrationToKMMInteractor(
            context, GetInteractor(context, flags), PutInteractor(context, flags),
            GetInteractor(context, versions), DeleteInteractor(context, versions), logger,
        )()
    }

    /**
     * Any failure from get becomes null, so null here means no flag was stored.
     */
    private fun storedFlag() = runBlocking { runCatching { flag.get(MigrationRequiredQuery()) }.getOrNull() }

    private fun previousVersion(code: Int) = runBlocking {
        previousVersion.put(KeyQuery("appVersionInfo"), AppVersionInfoMigration(code, "v$code"))
    }

    @Test
    fun aFreshInstallNeedsNoMigrationAndRemembersIt() {
        assertEquals(false, shouldPerform())
        // With no previous version, false is stored, and it then wins over version info added
        // afterwards.
        assertEquals(false, storedFlag())
        previousVersion(2022090907)
        assertEquals(false, shouldPerform())
    }

    @Test
    fun anUpgradeFromTheLastVersionBeforeTheNewStorageMigratesUntilTheFlagIsCleared() {
        previousVersion(2022090907)
        assertEquals(true, shouldPerform())
        assertEquals(true, storedFlag())
        // The interactor has deleted the version info after reading it, so get fails and yields
        // null.
        assertEquals(null, runBlocking { runCatching { previousVersion.get(KeyQuery("appVersionInfo")) }.getOrNull() })
        // Storing false ends further migrations even though the version info is already gone.
        runBlocking { flag.put(MigrationRequiredQuery(), false) }
        assertEquals(false, shouldPerform())
    }

    @Test
    fun aLaterVersionsInfoAsksForTheMigrationWithoutStoringTheFlag() {
        // A code one above the last pre-migration version still asks for the migration but leaves
        // the flag unset.
        previousVersion(2022090908)
        assertEquals(true, shouldPerform())
        assertEquals(null, storedFlag())
    }
}
