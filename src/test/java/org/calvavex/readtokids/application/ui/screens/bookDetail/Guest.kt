package org.calvavex.readtokids.application.ui.screens.bookDetail

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import host.Device
import org.robolectric.RuntimeEnvironment

const val FOX = "6f1c2a10-0001-4c1e-9a00-0000000000e3"

/** Starts the app as a new user does and reaches Home as a guest. */
fun guestAtHome(): Device = Device { println("SCREEN $it") }.launch()
    .click("English").click("Continue")
    .click("Continue").answerPermissions(grant = true)
    .click("Read without an account").answerPermissions(grant = true)

/** The rows [sql] selects from the app's database [name]: texts, and bytes for blobs. */
fun rows(name: String, sql: String, vararg args: String): List<List<Any?>> {
    val path = RuntimeEnvironment.getApplication().getDatabasePath(name).path
    return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
        db.rawQuery(sql, args).use { c ->
            generateSequence { if (c.moveToNext()) List(c.columnCount) { if (c.getType(it) == Cursor.FIELD_TYPE_BLOB) c.getBlob(it) else c.getString(it) } else null }.toList()
        }
    }
}
