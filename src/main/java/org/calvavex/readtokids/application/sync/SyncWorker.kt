/*
 * Runs one synchronization pass per scheduled WorkManager execution by invoking the shared
 * SyncInteractor and mapping its result to a work result.
 */
package org.calvavex.readtokids.application.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.calvavex.core.sync.domain.interactor.SyncInteractor
import org.calvavex.readtokids.BSHApplication

class SyncWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(
    appContext = context,
    params = workerParams,
) {

    override suspend fun doWork(): Result {
        val syncInteractor = BSHApplication.sharedAppProvider.coreUserBookSdkComponent.syncComponent.syncInteractor

        return when (syncInteractor()) {
            SyncInteractor.Result.SUCCESS -> {
                Result.success()
            }

            else -> {
                // Any result other than SUCCESS is reported as failure, with no retry; the
                // periodic request still runs again in the next period.
                Result.failure()
            }
        }
    }

}
