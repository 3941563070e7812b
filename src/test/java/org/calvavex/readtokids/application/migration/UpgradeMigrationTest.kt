/*
 * Checks the upgrade path from the previous app version for a signed-in user. beforeAppStarts lays
 * down the old version's stores before the application exists. The test then starts the app
 * offline, brings the network back and checks the new stores: the user is still signed in, and
 * language, reading progress and downloaded books were carried over. It also checks that the old
 * databases were removed. The server lives in the companion object because it is started in
 * beforeAppStarts and stopped by the test.
 */
package org.calvavex.readtokids.application.migration

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.commonsware.cwac.saferoom.SafeHelperFactory
import com.melreria.kotlin.android.data.datasource.Base64ObfuscatedPreferences
import com.securepreferences.SecurePreferences
import host.Device
import host.DeviceRunner
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.cbor.Cbor
import org.calvavex.reader.booksession.model.BookSession
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.application.ui.screens.splash.SplashActivity
import org.calvavex.readtokids.application.ui.screens.signup.UserSurveyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import server.StandInServer

@RunWith(DeviceRunner::class)
class UpgradeMigrationTest {
    companion object {
        /**
         * The same book id links the old progress entry, the cached chapter key and the library
         * row, so each migrated store can be matched to one book.
         */
        private const val BOOK = "6f1c2a10-0001-4c1e-9a00-0000000000e3"
        /**
         * One instance is shared between setup and the test, so the test inspects and stops the
         * server that setup started.
         */
        private val server = StandInServer()

        /** The previous version's stores, as it left them for a signed-in user; the device is offline. */
        @JvmStatic
        fun beforeAppStarts(context: Context) {
            // The server must be up first because the token below is fetched from it.
            server.start()
            // The server's own response is stored as the old token, so it knows this user after
            // the upgrade.
            val token = post("username", """{"client_id":"readtokids-client","client_secret":"stand-in-client-secret","username":"maria","password":"secret1","email":"maria@example.org"}""")
            // The parent directory is created first because the databases folder may not exist
            // before the app has run.
            SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("worldreader_cache").apply { parentFile!!.mkdirs() }, null).use {
                it.execSQL("create table cache (key text primary key, value blob)")
                it.insert("cache", null, ContentValues().apply { put("key", "worldreader"); put("value", token.toByteArray()) })
            }
            // This version code is the one the migration-check tests treat as the last version
            // before the new storage, so it marks the install as an upgrade that needs migrating.
            context.getSharedPreferences("wr-preferences", 0).edit()
                .putString("appVersionInfo", """{"version_code":2022090907,"version_name":"4.12.0"}""").commit()
            context.getSharedPreferences("locale_changer", 0).edit().putString("locale", "es").commit()
            // The old progress is JSON with 0.42 and chapter two's href, and the test later
            // expects 0.42 in the CBOR-encoded session.
            context.getSharedPreferences("org.calvavex.progress", 0).edit()
                .putString(BOOK, """{"book_id":"$BOOK","progress":0.42,"href":"OEBPS/chapter2.xhtml"}""").commit()
            // Downloaded books: the reader's encrypted store, its passphrase in secure preferences
            Base64ObfuscatedPreferences(context, "reader.sharedprefs.aux").edit().putString("secure.pref.salt", "0123456789abcdef").commit()
            // The salt saved just before is passed to SecurePreferences, which then holds the
            // passphrase of the encrypted reader store.
            SecurePreferences(context, null, "0123456789abcdef", "reader.sharedprefs", 10000).edit().putString("database.passphrase", "old-passphrase").commit()
            // The encrypted store is opened with that passphrase at schema version 1, and one
            // cached chapter is put in it under book id plus path.
            SafeHelperFactory("old-passphrase".toCharArray()).create(
                androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name("reader.storage.db")
                    .callback(object : androidx.sqlite.db.SupportSQLiteOpenHelper.Callback(1) {
                        override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) = db.execSQL("create table cache (key text primary key, value blob)")
                        override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                    }).build()
            ).writableDatabase.insert("cache", 0, ContentValues().apply { put("key", "$BOOK/OEBPS/chapter1.xhtml"); put("value", "<html>fox</html>".toByteArray()) })
            // The old library database gets one row linking a user to the book with book_version
            // 3.
            SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("librarybook.db"), null).use {
                it.execSQL("create table book_user (user_id text, book_id text, book_version text, created_at integer)")
                it.insert("book_user", null, ContentValues().apply { put("user_id", "u1"); put("book_id", BOOK); put("book_version", "3"); put("created_at", 1L) })
            }
            // With no active network, the app's first start stops at the splash's connection
            // error.
            shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        }

        /**
         * Posts JSON to the user API on the local server and returns the response body as text.
         * HttpURLConnection throws on a 4xx or 5xx status, which fails setup.
         */
        private fun post(path: String, body: String): String =
            (URL("http://127.0.0.1:8765/user-api/$path").openConnection() as HttpURLConnection).run {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("X-WR-UserApi-Client", "readtokids")
                setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write(body.toByteArray()) }
                inputStream.use { it.readBytes().decodeToString() }
            }
    }

    @Test
    fun signedInUserOfThePreviousVersionStaysSignedInWithLanguageProgressAndDownloads() {
        try {
            val app = RuntimeEnvironment.getApplication()
            val device = Device().launch()
            // While offline, the splash is on top and shows the connection message.
            assertTrue(device.screen(), device.top is SplashActivity && "Please check your internet connection and try again." in device.texts())

            // Once a connected Wi-Fi network is reported and Retry is pressed, a 200 for the user
            // request shows the session survived the upgrade.
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            device.click("Retry")
            assertTrue(server.requests.toString(), "GET /user-api/user 200" in server.requests)

            // The locale is read through the app's own interactor, so the check covers how the app
            // now sees the language.
            val locale = runBlocking { BSHApplication.sharedAppProvider.appLanguageComponent.appConfiguredLocaleInteractor() }
            assertEquals("es", locale.language)
            // The book session now sits in bookSession.db's cache table under the book id, as CBOR
            // bytes.
            val session = SQLiteDatabase.openDatabase(app.getDatabasePath("bookSession.db").path, null, 0).use { db ->
                db.rawQuery("select value from cache where key = ?", arrayOf(BOOK)).use { it.moveToFirst(); it.getBlob(0) }
            }
            assertEquals(0.42f, Cbor.decodeFromByteArray(BookSession.serializer(), session).progress)
            // The cached chapter has moved to reader.cache.db under the same key.
            assertEquals(listOf("$BOOK/OEBPS/chapter1.xhtml"), keys(app, "reader.cache.db", "select key from cache"))
            // The library row has moved to the BookUserDb table, keyed by bookId.
            assertEquals(listOf(BOOK), keys(app, "user-library-db.db", "select bookId from BookUserDb"))
            // Both old databases must be gone once their contents have moved.
            assertFalse(app.getDatabasePath("reader.storage.db").exists())
            assertFalse(app.getDatabasePath("librarybook.db").exists())
            assertEquals(device.screen(), UserSurveyActivity::class.java, device.top?.javaClass)
        } finally {
            server.stop()
        }
    }

    /**
     * Opens the database read-only and returns the first column of each row as a string. The list
     * ends when moveToNext fails, and a NULL value also ends it early. No rows gives an empty
     * list.
     */
    private fun keys(context: Context, database: String, sql: String): List<String> =
        SQLiteDatabase.openDatabase(context.getDatabasePath(database).path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, null).use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
        }
}
