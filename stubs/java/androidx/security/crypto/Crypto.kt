// Stand-in for androidx.security:security-crypto: the Android keystore behind it can't run on this
// host, so the master key is only a description and the "encrypted" preferences are the plain
// preferences file of the given name.
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences

class MasterKey private constructor() {
    enum class KeyScheme { AES256_GCM }

    @Suppress("UNUSED_PARAMETER")
    class Builder(context: Context) {
        fun setKeyScheme(keyScheme: KeyScheme) = this
        fun setUserAuthenticationRequired(required: Boolean) = this
        fun build() = MasterKey()
    }
}

object EncryptedSharedPreferences {
    enum class PrefKeyEncryptionScheme { AES256_SIV }
    enum class PrefValueEncryptionScheme { AES256_GCM }

    @Suppress("UNUSED_PARAMETER")
    fun create(
        context: Context,
        fileName: String,
        masterKey: MasterKey,
        prefKeyEncryptionScheme: PrefKeyEncryptionScheme,
        prefValueEncryptionScheme: PrefValueEncryptionScheme,
    ): SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}
