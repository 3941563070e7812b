package org.calvavex.reader.globalsession.interactor

import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.reader.globalsession.model.GlobalSession

class GetGlobalSessionInteractor(
  private val coroutineContext: CoroutineContext,
  private val getInteractor: GetInteractor<GlobalSession>
) {

  /**
   * Always yields a GlobalSession. Any throwable from either branch falls back to the defaults.
   */
  suspend operator fun invoke(persistSettings: Boolean) = withContext(coroutineContext) {
    try {
      if (!persistSettings) {
        // returning a new global session with persistent settings disabled,
        // so we just return what local defaults we have atm,
        // without reading the stored session through the builtin interactor
        GlobalSession.createDefaultConfig().copy(persistentSettingsEnabled = persistSettings)
      } else {
        // Reads under the fixed global key that PutGlobalSessionInteractor writes to.
        getInteractor(GlobalSessionQuery())
      }
    } catch (throwable: Throwable) {
      // Unlike the branch above, this keeps the persistence flag that createDefaultConfig sets.
      GlobalSession.createDefaultConfig()
    }
  }
}
