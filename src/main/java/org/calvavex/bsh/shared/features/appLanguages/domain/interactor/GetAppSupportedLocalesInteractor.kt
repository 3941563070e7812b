/*
 * Lists the locales the app should offer, limited by the project's supported locales when those
 * are available.
 */
package org.calvavex.bsh.shared.features.appLanguages.domain.interactor

import com.melreria.kotlin.common.logger.Logger

import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

import org.calvavex.bsh.shared.features.appLanguages.domain.model.AppSupportedLocales
import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor

class GetAppSupportedLocalesInteractor(
  private val coroutineContext: CoroutineContext,
  private val getUserInfoInteractor: GetUserInfoInteractor,
  private val logger: Logger
) {

  /**
   * Starts from the app's own list. It keeps the project's order, drops entries the app lacks, and
   * falls back to the full app list when the result is null or empty. For example, with app
   * locales [en, es, de] and project ["de", "fr", "en"] the result is [de, en]. With project
   * ["fr"] the result is [en, es, de].
   */
  suspend operator fun invoke(): List<Locale> = withContext(coroutineContext) {
    val appSupportedLocales = AppSupportedLocales.get()

    try {
      val userInfo = getUserInfoInteractor()
      // Keeps the project's order, only with locales the app supports
      userInfo.project.supportedLocales
        ?.mapNotNull { projectSupportedLocale ->
          val index = appSupportedLocales.indexOfFirst { projectSupportedLocale == it.language }
          // A project entry listed twice yields the matching app locale twice.
          if (index != -1) appSupportedLocales[index]
          else null
        }
        ?.takeIf { it.isNotEmpty() } ?: appSupportedLocales
    } catch (error: Throwable) {
      // Any failure while fetching user info is logged as a warning and then treated like having
      // no project list.
      logger.w("GetAppSupportedLocalesInteractor", "Error retrieving ProjectSupportedLocales \n ${error.stackTraceToString()}")
      appSupportedLocales
    }
  }

  companion object
}
