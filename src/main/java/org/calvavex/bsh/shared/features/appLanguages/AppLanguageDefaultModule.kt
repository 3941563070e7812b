/*
 * Wires the app language interactors over one locale store kept in the SQL cache. The stored
 * Locale is written and read as CBOR. Every overridden getter builds a fresh interactor on each
 * access, while the repository and the system language reader are lazy and shared. Reading the
 * configured locale pulls in the default-locale and writer interactors, and the privacy policy
 * interactor in turn pulls in that whole chain.
 */
package org.calvavex.bsh.shared.features.appLanguages

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.DataSourceMapper
import com.melreria.kotlin.data.datasource.cache.CacheSQLStorageDataSource
import com.melreria.kotlin.data.mapper.CBORByteArrayToObject
import com.melreria.kotlin.data.mapper.CBORObjectToByteArray
import com.melreria.kotlin.data.repository.SingleDataSourceRepository
import com.melreria.kotlin.domain.interactor.toGetInteractor
import com.melreria.kotlin.domain.interactor.toPutInteractor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.cbor.Cbor

import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetAppConfiguredLocaleInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetAppSupportedLocalesInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetDefaultLocaleInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetPrivacyPolicyLocaleInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetSystemLanguageInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.SetAppConfiguredLocaleInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale
import org.calvavex.common.platform.PlatformData
import org.calvavex.core.countryDetection.CountryDetectionComponent
import org.calvavex.librissdk.experience.ExperienceComponent

class AppLanguageDefaultModule(
  private val coroutineDispatcher: CoroutineDispatcher,
  platformData: PlatformData,
  private val cacheSQLStorageDataSource: CacheSQLStorageDataSource,
  private val countryDetectionComponent: CountryDetectionComponent,
  private val experienceComponent: ExperienceComponent,
  private val logger: Logger,
) : AppLanguageComponent {

  /**
   * The default Cbor instance is used for both encoding and decoding, so bytes written by the
   * writer stay readable by the reader.
   */
  private val cbor = Cbor

  // Locale stored in the SQL cache, serialized as CBOR
  private val repository by lazy {
    // The same cache object fills all three source slots, so every read and write of the Locale
    // goes to one store. The two mappers convert between the stored bytes and Locale in each
    // direction.
    DataSourceMapper(
      cacheSQLStorageDataSource,
      cacheSQLStorageDataSource,
      cacheSQLStorageDataSource,
      CBORByteArrayToObject(
        cbor,
        Locale.serializer(),
      ),
      CBORObjectToByteArray(
        cbor,
        Locale.serializer(),
      )
    ).run {
      // The mapper fills all three repository slots. Because of this, the get interactor and the
      // put interactor built from this repository share one backing store.
      SingleDataSourceRepository(
        this,
        this,
        this
      )
    }
  }

  private val getSystemLanguageInteractor by lazy { GetSystemLanguageInteractor(platformData) }

  /**
   * Built anew on each access, together with a new writer and a new default-locale interactor. The
   * writer is needed so that a missing stored locale can be filled in with the default.
   */
  override val appConfiguredLocaleInteractor: GetAppConfiguredLocaleInteractor
    get() = GetAppConfiguredLocaleInteractor(
      coroutineContext = coroutineDispatcher,
      getAppLocaleInteractor = repository.toGetInteractor(coroutineDispatcher),
      setAppConfiguredLocaleInteractor = setAppConfiguredLocaleInteractor(),
      getDefaultLocaleInteractor = defaultLocaleInteractor,
      logger = logger
    )
  override val appSupportedLocalesInteractor: GetAppSupportedLocalesInteractor
    get() = GetAppSupportedLocalesInteractor(
      coroutineContext = coroutineDispatcher,
      getUserInfoInteractor = experienceComponent.userInfoInteractor,
      logger = logger
    )
  /**
   * Combines the platform's system language with the detected country code. The country code
   * argument is passed by position.
   */
  override val defaultLocaleInteractor: GetDefaultLocaleInteractor
    get() = GetDefaultLocaleInteractor(
      coroutineContext = coroutineDispatcher,
      getSystemLanguageInteractor = getSystemLanguageInteractor,
      countryDetectionComponent.countryCodeInteractor
    )
  /**
   * Receives a freshly built configured-locale interactor, so each call can read, and on first use
   * also store, the app locale.
   */
  override val privacyPolicyLocaleInteractor: GetPrivacyPolicyLocaleInteractor
    get() = GetPrivacyPolicyLocaleInteractor(
      coroutineContext = coroutineDispatcher,
      "https://www.app-maker.example/privacy-notice-apps-summary",
      appConfiguredLocaleInteractor,
    )


  /**
   * Each call wraps the shared repository in a new put interactor on the module's dispatcher.
   */
  override fun setAppConfiguredLocaleInteractor(): SetAppConfiguredLocaleInteractor =
    SetAppConfiguredLocaleInteractor(
      coroutineContext = coroutineDispatcher,
      repository.toPutInteractor(coroutineDispatcher),
      logger = logger
    )
}
