/*
 * Declares the migration interactors as three accessor methods: one for migrating all data, one
 * for migrating downloaded books, and one for deciding whether the migration should run at all.
 */
package org.calvavex.readtokids.application.migration

import org.calvavex.readtokids.application.migration.common.MigrateDataToKMMInteractor
import org.calvavex.readtokids.application.migration.common.ShouldPerformMigrationToKMMInteractor
import org.calvavex.readtokids.application.migration.downloadedBooks.interactor.MigrateDownloadedBooksInteractor

interface MigrationComponent {

    fun migrateAllDataInteractor(): MigrateDataToKMMInteractor

    fun migrateDownloadedBooksInteractor(): MigrateDownloadedBooksInteractor

    fun shouldPerformMigrationToKMMInteractor(): ShouldPerformMigrationToKMMInteractor
}
