/*
 * Adapts the WorkManager-based SyncManager to the WorldreaderSyncJobs interface, passing the
 * stored application context to start or stop the periodic sync.
 */
package org.calvavex.readtokids.application.sync

import android.content.Context
import org.calvavex.usersdk.WorldreaderSyncJobs

class AndroidWorldreaderSyncJobs(private val appContext: Context) : WorldreaderSyncJobs {

    override fun cancel() {
        SyncManager.stopWorkers(appContext)
    }

    override fun schedule() {
        SyncManager.startWorkers(appContext)
    }
}
