/*
 * Produces the database password. On first use it generates a random hex string and keeps it in
 * encrypted shared preferences, so later calls return the same value. The nested factory builds
 * those preferences with an AES256-GCM master key and wraps them as Settings.
 */
package org.calvavex.reader.data.common

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.russhwolf.settings.AndroidSettings
import com.russhwolf.settings.Settings
import com.soywiz.krypto.encoding.hexUpper
import java.security.SecureRandom
import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.platform.PlatformData

class DatabaseKeyProvider(private val platformData: PlatformData) {

  /**
   * numchars is halved with integer division, so 16 gives 8 bytes and 16 characters, while an odd
   * count such as 15 gives 7 bytes and only 14 characters.
   */
  private fun generateRandomHexString(numchars: Int): String {
    // Each random byte yields two hex characters
    val bytes = ByteArray(numchars / 2)
    SecureRandom().nextBytes(bytes)
    return bytes.hexUpper
  }

  fun getDatabaseKey(): String {
    // Throws ClassCastException unless platformData is the Android implementation.
    val settingsFactory = EncryptedSettingsFactory((platformData as AndroidPlatformData).context)
    val settings = settingsFactory.create("default_prefs")

    val passwordKey = "key_prefs_password"
    var password = settings.getStringOrNull(passwordKey)
    // Null means no password has been stored yet in this preferences file.
    if (password == null) {
      password = generateRandomHexString(16)
      settings.putString(passwordKey, password)
    }

    return password
  }

  class EncryptedSettingsFactory(private val context: Context) {
    private val masterKey: MasterKey = MasterKey.Builder(context)
      .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
      .setUserAuthenticationRequired(false)
      .build()

    fun create(name: String?): Settings {
      val fileName = name ?: "${context.packageName}_preferences"
      val delegate: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        fileName,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
      )
      return AndroidSettings(delegate)
    }
  }

}
