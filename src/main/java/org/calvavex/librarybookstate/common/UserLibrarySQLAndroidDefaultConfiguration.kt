package org.calvavex.librarybookstate.common

import android.content.Context

import bookUser.BookUserDatabase

import com.squareup.sqldelight.android.AndroidSqliteDriver

/**
 * Default configuration settings for Android
 * @param context: Application Context needed by the database driver
* */
class UserLibrarySQLAndroidDefaultConfiguration(private val context: Context) : UserLibrarySQLConfiguration {
    /**
     * The ".db" suffix is added here, so "library" opens library.db.
     */
    override fun provideUserLibraryDatabase(databaseName: String): BookUserDatabase =
        BookUserDatabase(AndroidSqliteDriver(BookUserDatabase.Schema, context, "$databaseName.db"))
}
