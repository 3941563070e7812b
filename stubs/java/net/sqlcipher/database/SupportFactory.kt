// Stand-in for SQLCipher's SupportFactory (net.zetetic:android-database-sqlcipher): its native
// library can't run on this host, so the database opens as plain SQLite and the passphrase is
// not used.
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

@Suppress("UNUSED_PARAMETER")
class SupportFactory(passphrase: ByteArray) : SupportSQLiteOpenHelper.Factory by FrameworkSQLiteOpenHelperFactory()
