package org.calvavex.reader.android.ui

import android.database.sqlite.SQLiteDatabase
import host.Device
import java.net.URLEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.cbor.Cbor
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import server.StandInServer

/** A guest on a new device goes from the app's start to Home, then to the book [title]'s detail. */
internal fun Device.openBookDetailAsGuest(title: String): Device =
    launch().click("English").click("Continue").click("Continue").answerPermissions(grant = true)
        .click("Read without an account").answerPermissions(grant = true).click(title)

/** Waits until the web view has loaded its [count]th document through the app's interceptor. */
internal fun Device.waitForDocument(count: Int): Device = waitFor("document $count") { webView().served.size >= count }

/** The page's script pages the document (again after a change of font or size) and tells the app through its JavaScript bridge. */
internal fun Device.page(pages: Int): Device {
    webView().bridge("ReaderApp", "notifySize", 360, 640)
    webView().bridge("ReaderApp", "onPagingSetup", 360f, 640f, pages, true)
    return settle()
}

/**
 * The page's script, once the document is loaded: it pages it, tells the app that the book is ready, then answers
 * the app's question about the text on screen (reading analytics).
 */
internal fun Device.layOut(pages: Int, screenText: String): Device {
    page(pages).webView().bridge("ReaderApp", "onBookReady")
    return tellScreenText(screenText)
}

/** The page's script answers the app's question, after a page change, about the text on screen (reading analytics). */
internal fun Device.tellScreenText(screenText: String): Device {
    waitFor("text analytics question") { webView().isWaiting("ReaderJs.getTextAnalytics") }
    webView().answer("ReaderJs.getTextAnalytics", """{"screenText":"$screenText","chapterTextLength":200,"indexOfScreenTextInChapter":0}""")
    return settle()
}

/** A tap on the page at [x] of 360 (the page's script reports where the finger rose). */
internal fun Device.tapPage(x: Int): Device {
    webView().bridge("ReaderApp", "onTouchUp", x, 300, 360, 640)
    return settle()
}

/** The value the app keeps under [key] in its cache database [database], decoded from CBOR; null if none. */
internal fun <T> stored(database: String, key: String, serializer: KSerializer<T>): T? =
    SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("$database.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
        db.rawQuery("SELECT value FROM cache WHERE key = ?", arrayOf(key)).use {
            if (it.moveToFirst()) Cbor.decodeFromByteArray(serializer, it.getBlob(0)) else null
        }
    }

/** Whether the stand-in backend's reader resource API served [fullPath] of the book [bookAndVersion] ("id/version"). */
internal fun StandInServer.servedResource(bookAndVersion: String, fullPath: String) = requests.any {
    it.startsWith("GET /reader/v1/books/$bookAndVersion/resources?full_path=${URLEncoder.encode(fullPath, "UTF-8")}&") && it.endsWith(" 200")
}

/** The analytics events the app handed to Firebase, as its analytics provider logs them. */
internal fun analyticsEvents(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("sendEvent") }
