/*
 * Saves a global session under the shared key, unless the session disables persistent settings.
 */
package org.calvavex.reader.globalsession.interactor

import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.reader.globalsession.model.GlobalSession

class PutGlobalSessionInteractor(
  private val coroutineContext: CoroutineContext,
  private val putInteractor: PutInteractor<GlobalSession>
) {

  suspend operator fun invoke(session: GlobalSession) = withContext(coroutineContext) {
    // Sessions with persistence off, like those the get interactor builds for persistSettings
    // false, are returned without being written.
    if (!session.persistentSettingsEnabled) {
      session
    }
    else {
      putInteractor(session, GlobalSessionQuery())
    }
  }
}
