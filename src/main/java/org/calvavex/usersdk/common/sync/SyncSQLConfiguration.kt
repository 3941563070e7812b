/*
 * Contract for building a SyncDatabase from a database name.
 */
package org.calvavex.usersdk.common.sync

import sync.SyncDatabase

interface SyncSQLConfiguration {

    fun provideSyncDatabase(databaseName: String): SyncDatabase
}
