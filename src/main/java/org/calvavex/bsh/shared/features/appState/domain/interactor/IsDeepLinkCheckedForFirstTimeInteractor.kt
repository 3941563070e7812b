/*
 * Reports whether this is the first deep-link check by trying to read a stored timestamp, then
 * stores the current time under the same key. The result is true only when the read throws
 * DataNotAvailableException. After one successful write, later calls return false.
 */
package org.calvavex.bsh.shared.features.appState.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.error.DataNotAvailableException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

class IsDeepLinkCheckedForFirstTimeInteractor(
    private val coroutineContext: CoroutineContext,
    private val getDeepLinkCheckedForFirstTimeTimestamp: GetInteractor<Long>,
    private val setDeepLinkCheckedForFirstTimeTimestamp: PutInteractor<Long>,
    private val logger: Logger
) {
    suspend operator fun invoke(): Boolean = withContext(coroutineContext) {
        // The read and the write share this one query, so they address the same stored value.
        val query = KeyQuery("DeepLinkCheckedForFistTimeTimestamp")
        // First time when no timestamp has been stored yet
        val result = try {
            getDeepLinkCheckedForFirstTimeTimestamp(query)
            false
        } catch (_: DataNotAvailableException) {
            true
        }

        // The write runs on every call, so the stored time is that of the latest check, not the
        // first.
        setDeepLinkCheckedForFirstTimeTimestamp(Clock.System.now().toEpochMilliseconds(), query)
        return@withContext result
    }
}
