/*
 * Android implementation that opens a SQLDelight SyncDatabase through an AndroidSqliteDriver bound
 * to the held Context, passing SyncDatabase.Schema so the driver can create or upgrade the file.
 */
package org.calvavex.usersdk.data.datasource

import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import org.calvavex.usersdk.common.sync.SyncSQLConfiguration
import sync.SyncDatabase

internal class SyncSQLAndroidDefaultConfiguration(
    private val context: Context,
) : SyncSQLConfiguration {

    /**
     * Each call builds a new driver and database; nothing is cached.
     */
    override fun provideSyncDatabase(databaseName: String): SyncDatabase {
        val driver = AndroidSqliteDriver(
            schema = SyncDatabase.Schema,
            context = context,
            name = "$databaseName.db"
        )
        return SyncDatabase(driver = driver)
    }
}
