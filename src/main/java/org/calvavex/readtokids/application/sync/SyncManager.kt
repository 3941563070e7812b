/*
 * Schedules background synchronization through WorkManager as a periodic SyncWorker that runs only
 * while a network connection is available.
 */
package org.calvavex.readtokids.application.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

object SyncManager {

    private fun createSyncWorkPeriodic(): PeriodicWorkRequest {
        // Serves as both repeat interval and flex window; 15 minutes is WorkManager's shortest
        // allowed period.
        val interval = 15L
        return PeriodicWorkRequest.Builder(SyncWorker::class.java, interval, TimeUnit.MINUTES, interval, TimeUnit.MINUTES)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .addTag("SynchronizationJob")
            .build()
    }

    fun startWorkers(context: Context) {
        val request = createSyncWorkPeriodic()
        // With KEEP, an existing job of this unique name is left as it is, so repeated calls do
        // not reset its timing.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "SynchronizationJob",
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    fun stopWorkers(context: Context) {
		// Cancels all of the app's WorkManager work, not only the sync job.
		WorkManager.getInstance(context).cancelAllWork()
    }
	
}
