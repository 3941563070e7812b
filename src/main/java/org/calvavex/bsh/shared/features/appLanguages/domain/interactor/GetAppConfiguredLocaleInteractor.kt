/*
 * Returns the app's configured locale from the cache, falling back to a default one and storing it
 * when none has been saved. When a stored locale is found, it also switches the global StringDesc
 * locale to that locale's language. Since StringDesc.localeType is process-wide, every later
 * resource string lookup follows it.
 */
package org.calvavex.bsh.shared.features.appLanguages.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.error.DataNotAvailableException

import dev.icerock.moko.resources.desc.StringDesc

import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

import org.calvavex.bsh.shared.features.appLanguages.data.query.AppLocaleQuery
import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale

class GetAppConfiguredLocaleInteractor(
  private val coroutineContext: CoroutineContext,
  private val getAppLocaleInteractor: GetInteractor<Locale>,
  private val setAppConfiguredLocaleInteractor: SetAppConfiguredLocaleInteractor,
  private val getDefaultLocaleInteractor: GetDefaultLocaleInteractor,
  private val logger: Logger,
) {
  private val TAG = "GetAppConfiguredLocaleInteractor"

  suspend operator fun invoke() = withContext(coroutineContext) {
    try {
      // Only this successful read path sets StringDesc.localeType in this class. Exceptions other
      // than DataNotAvailableException propagate to the caller.
      getAppLocaleInteractor(AppLocaleQuery).also { locale ->
        StringDesc.localeType = StringDesc.LocaleType.Custom(locale.language)
      }
    } catch (ignored: DataNotAvailableException) {
      // No stored locale yet: fall back to the default one and store it
      val defaultLocale: Locale = getDefaultLocaleInteractor()

      // The value returned in the fallback case is whatever the writer returns for the default
      // locale.
      setAppConfiguredLocaleInteractor(defaultLocale)
    }
  }
}
