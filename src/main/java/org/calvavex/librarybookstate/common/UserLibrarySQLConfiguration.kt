/*
 * Contract for building a BookUserDatabase from a caller-chosen database name.
 */
package org.calvavex.librarybookstate.common

import bookUser.BookUserDatabase

interface UserLibrarySQLConfiguration {

    fun provideUserLibraryDatabase(databaseName: String): BookUserDatabase
}
