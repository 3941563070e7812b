/*
 * Declares what the app language feature offers to the rest of the app. Four properties expose
 * reading the configured locale, listing supported locales, choosing a default locale and choosing
 * the privacy policy locale, and a function hands out the writer for the configured locale.
 */
package org.calvavex.bsh.shared.features.appLanguages

import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetAppConfiguredLocaleInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetAppSupportedLocalesInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetDefaultLocaleInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetPrivacyPolicyLocaleInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.SetAppConfiguredLocaleInteractor

interface AppLanguageComponent {
  val appConfiguredLocaleInteractor: GetAppConfiguredLocaleInteractor

  val appSupportedLocalesInteractor: GetAppSupportedLocalesInteractor

  val defaultLocaleInteractor: GetDefaultLocaleInteractor

  val privacyPolicyLocaleInteractor: GetPrivacyPolicyLocaleInteractor

  /**
   * A function rather than a property, though the default module builds a new writer on every call
   * in the same way its getters do.
   */
  fun setAppConfiguredLocaleInteractor(): SetAppConfiguredLocaleInteractor
}
