/*
 * Collects user, location, device, network, language and guest-token details into one string map
 * and registers it with analytics as global properties. The single invoke runs on the injected
 * coroutine context and fills the map step by step from many interactors. It only hands the
 * finished map to addGlobalProperties at the very end. Most lookups are wrapped so that a failing
 * source either leaves its key out or stores an empty string, and the remaining steps still run.
 * The private helpers sort the public IP into an IPv4 or IPv6 key: any colon marks IPv6, and scope
 * suffixes and link-local addresses are dropped.
 */
package org.calvavex.core.analytics.domain.interactors

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.CacheSyncOperation
import java.util.HashMap
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.Analytics
import org.calvavex.core.analytics.domain.model.UserInfoAnalyticsModel
import org.calvavex.core.countryDetection.domain.interactor.GetCountryCodeInteractor
import org.calvavex.core.countryDetection.domain.interactor.GetPlatformIpAddress
import org.calvavex.core.countryDetection.domain.interactor.GetPlatformNetworkCountryCode
import org.calvavex.core.countryDetection.domain.interactor.GetPlatformSimCountryCode
import org.calvavex.core.external.GetSelectedLanguageFromHostInteractor
import org.calvavex.core.geolocation.domain.interactor.GetLatLongLocationInteractor
import org.calvavex.core.geolocation.domain.model.GeolocationInfo
import org.calvavex.core.ip.domain.interactor.GetPublicIpInteractor
import org.calvavex.core.ipLocation.domain.interactor.GetIpLocationInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.experience.domain.model.UserInfo
import org.calvavex.usersdk.guestUser.domain.interactor.GetGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.HasGuestUserTokenInteractor
import org.calvavex.usersdk.guestUser.domain.model.GuestUserToken

class PinpointConfigAnalyticsAttributesInteractor(
  private val coroutineContext: CoroutineContext,
  private val getUserInfoAnalyticsInteractor: GetUserInfoAnalyticsInteractor,
  private val analytics: Analytics,
  private val getPublicIpInteractor: GetPublicIpInteractor,
  private val countryCodeInteractor: GetCountryCodeInteractor,
  private val ipLocationInteractor: GetIpLocationInteractor,
  private val getGuestUserTokenInteractor: GetGuestUserTokenInteractor,
  private val hasGuestUserTokenInteractor: HasGuestUserTokenInteractor,
  private val getUserInfoInteractor: GetUserInfoInteractor,
  private val getPlatformSimCountryCode: GetPlatformSimCountryCode,
  private val getPlatformNetworkCountryCode: GetPlatformNetworkCountryCode,
  private val getSelectedLanguageFromHostInteractor: GetSelectedLanguageFromHostInteractor,
  private val getPlatformIpAddress: GetPlatformIpAddress,
  private val getLatLongLocationInteractor: GetLatLongLocationInteractor,
  private val logger: Logger
) {

  private val TAG = "PinpointConfigAnalyticsAttributesInteractor"

  /**
   * Set the global attributes
   * @param organizationCode passes the organization code to attach if possible
   */
  suspend operator fun invoke(organizationCode: String? = null, androidAppClientId: String): Unit = withContext(coroutineContext) {
    // Every attribute is written into this one map, so a later write to the same key replaces an
    // earlier one.
    val attributes = HashMap<String, String>()

    // This call is outside any try block, so if it throws, invoke fails and no attributes are
    // registered.
    val userInfo: UserInfoAnalyticsModel = getUserInfoAnalyticsInteractor()
    try {
      // If this lookup fails, the exception is swallowed and site_id is simply absent from the
      // map.
      val info: UserInfo = getUserInfoInteractor(CacheOperation())

      info.site?.let { attributes["site_id"] = info.site?.id.toString() }
    } catch (ex: Exception) {}


    attributes["user_id"] = userInfo.userId
    attributes["device_id"] = userInfo.deviceId
    organizationCode?.let { attributes["organization_code"] = it }
    attributes["access_code"] = userInfo.accessCode
    attributes["project_id"] = userInfo.projectId

    try {
      val countryCode = countryCodeInteractor()
      attributes["country"] = countryCode
    } catch (ex: Exception) {}

    try {
      val geolocationInfo: GeolocationInfo = ipLocationInteractor(CacheSyncOperation())

      geolocationInfo.city?.let { attributes["city"] = it }
      geolocationInfo.postalCode?.let { attributes["postal_code"] = it }
    } catch (ex: Exception) {}

    try {
      val geoLatLongInfo: GeolocationInfo = getLatLongLocationInteractor()
      // There are three outcomes: a country code is stored as is, a null code stores an empty
      // string, and an exception leaves the key out entirely.
      geoLatLongInfo.countryCode?.let { attributes["geolocation_country_code"] = it } ?: attributes.put("geolocation_country_code", "")
    } catch (ex: Exception) {}

    // System Attributes
    try {
      // Unlike the location keys above, each system attribute is always present, because a failure
      // stores an empty string.
      val simCountryCode = getPlatformSimCountryCode()
      attributes["sim_country_code"] = simCountryCode
    } catch (ex: Exception) {
      attributes["sim_country_code"] = ""
    }

    try {
      val networkCountryCode = getPlatformNetworkCountryCode()
      attributes["network_country_code"] =  networkCountryCode
    } catch (ex: Exception) {
      attributes["network_country_code"] = ""
    }

    try {
      val ipv4 = getPlatformIpAddress(true)
      attributes["device_IPV4"] = ipv4
    } catch (ex: Exception) {
      attributes["device_IPV4"] = ""
    }

    try {
      val ipv6 = getPlatformIpAddress(false)
      attributes["device_IPV6"] = ipv6
    } catch (ex: Exception) {
      attributes["device_IPV6"] = ""
    }

    try {
      val uiLanguage = getSelectedLanguageFromHostInteractor()
      attributes["ui_language"] = uiLanguage
    } catch (ex: Exception) {
      attributes["ui_language"] = ""
    }

    // Android App Client ID
    attributes["app_client_id"] = androidAppClientId

        try {
      val publicIP = getPublicIpInteractor()
      // public IP
      logger.d(TAG, "Public ip: $publicIP")
      // Only one of the two public keys gets a real value. An address without a colon fills
      // public_IPV4 and leaves public_IPV6 empty. An address with a colon has its '%' scope
      // removed, is uppercased, and goes into public_IPV6, with public_IPV4 left empty. If
      // getPublicIpInteractor throws, neither key is written.
      attributes["public_IPV4"] = if (isIpV4(publicIP)) publicIP else ""
      attributes["public_IPV6"] = if (!isIpV4(publicIP)) formatIpV6(publicIP) else ""
    } catch (t: Throwable) {
      logger.d(TAG, "Error obtaining ip\n${t.message}")
    }

    // guest token
    val guestTokenExists: Boolean = hasGuestUserTokenInteractor()
    // With no token, guest_token holds the literal text "null" and auth_provider is not set at
    // all. With a token, both keys are written.
    if(guestTokenExists.not()) {
      attributes["guest_token"] = "null"
    } else {
      // This call is not wrapped, so an exception here stops invoke before the properties are
      // registered.
      val guestUserToken: GuestUserToken = getGuestUserTokenInteractor()
      attributes["guest_token"] = guestUserToken.token
      attributes["auth_provider"] = "GUESTTOKEN"
    }

    logger.d(TAG, "GLOBAL ATTRIBUTES: ${attributes.size} attributes, $attributes")

    // Registration happens only here, after every step above has run, so any earlier exception
    // that escapes means nothing is added.
    analytics.addGlobalProperties(attributes)
  }

  /**
   * The only test is whether the string contains a colon. Any colon-free string, including an
   * empty one, counts as IPv4.
   */
  private fun isIpV4(ip: String): Boolean {
    return ip.indexOf(':') < 0
  }

  /**
   * Formats an IPv6 address.
   */
  private fun formatIpV6(ip: String): String {
    // Remove scope name/id from IPv6
    //   e.g. fe80::836f:62ff:fe86:6e73%17 --> fe80::836f:62ff:fe86:6e73
    if (isIpV4(ip) || ip.startsWithFE80()) {
      // Input that is not IPv6, or that starts with FE80 in any letter case, yields an empty
      // string, so callers store "" for link-local addresses.
      return ""
    }

    val pos = ip.indexOf('%')

    // Everything from the first '%' onward is cut off. Without a '%', the address is kept whole.
    val address = if (pos >= 0) ip.substring(0, pos) else ip

    // Uppercase
    return address.uppercase(Locale.ROOT)
  }

  /**
   * The string is uppercased before the check, so "fe80" and "FE80" are both matched.
   */
  private fun String.startsWithFE80(): Boolean {
    val ipUpperCase = this.uppercase(Locale.ROOT)
    return ipUpperCase.startsWith("FE80")
  }
}
