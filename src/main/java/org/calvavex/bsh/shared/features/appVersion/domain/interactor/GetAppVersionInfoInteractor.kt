/*
 * Reports the previous session's app version alongside the installed one, then records the
 * installed one as the next previous version. It reads the installed version, loads the stored one
 * under a fixed key, writes the installed version over it and returns both, all on the injected
 * coroutine context.
 */
package org.calvavex.bsh.shared.features.appVersion.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.error.DataNotAvailableException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.features.appVersion.domain.model.AppVersion
import org.calvavex.bsh.shared.features.appVersion.domain.model.AppVersionInfo

class GetAppVersionInfoInteractor(
    private val coroutineContext: CoroutineContext,
    private val getPreviousSessionAppVersionInteractor: GetInteractor<AppVersion>,
    private val getCurrentSessionAppVersionInteractor: GetAppVersionInteractor,
    private val saveCurrentSessionAppVersionInteractor: PutInteractor<AppVersion>,
    private val logger: Logger
) {
    suspend operator fun invoke(): AppVersionInfo = withContext(coroutineContext) {
        val query = KeyQuery(KEY)
        val currentAppVersion = getCurrentSessionAppVersionInteractor()
        // On a first run nothing is stored yet, so the installed version stands in and both fields
        // come out equal; any other exception propagates and skips the save.
        val previousAppVersion = try {
            getPreviousSessionAppVersionInteractor(query)
        } catch (_: DataNotAvailableException) {
            currentAppVersion
        }

        // Saving must follow the read, or previous would always equal current. Example: stored 5
        // and installed 6 gives 5 and 6 now, and 6 and 6 on the next call.
        saveCurrentSessionAppVersionInteractor(currentAppVersion, query)

        return@withContext AppVersionInfo(
            previousSessionAppVersion = previousAppVersion,
            currentSessionAppVersion = currentAppVersion
        )
    }

    private companion object {
        const val KEY = "appVersionInfo"
    }
}
