// Stand-in for CWAC SafeRoom's SafeHelperFactory (SQLCipher underneath; no registry serves it and
// SQLCipher's native library can't run on this host): the database opens as plain SQLite and the
// passphrase is not used.
package com.commonsware.cwac.saferoom

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

@Suppress("UNUSED_PARAMETER")
class SafeHelperFactory(passphrase: CharArray) : SupportSQLiteOpenHelper.Factory by FrameworkSQLiteOpenHelperFactory()
