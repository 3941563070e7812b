/*
 * Opens a SQLDelight cache database encrypted through SQLCipher's SupportFactory, using the
 * password from DatabaseKeyProvider as its passphrase.
 */
package org.calvavex.reader.data.common

import com.melreria.kotlin.data.datasource.database.CacheDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import net.sqlcipher.database.SupportFactory
import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.common.platform.PlatformData

class EncryptedCacheSQLConfiguration(private val platformData: PlatformData) {

  fun provideEncryptedCacheDatabase(databaseName: String): CacheDatabase {
    // The hex password is passed as its UTF-8 bytes; every databaseName gets its own .db file, all
    // sharing one key.
    val driver = AndroidSqliteDriver(
      schema = CacheDatabase.Companion.schema,
      context = (platformData as AndroidPlatformData).context,
      name = "$databaseName.db",
      factory = SupportFactory(DatabaseKeyProvider(platformData).getDatabaseKey().encodeToByteArray())
    )

    return CacheDatabase(driver)
  }
}
