package org.calvavex.readtokids.application.ui.screens.vroom

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.ImageView
import host.Device
import host.DeviceRunner
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.screens.bookDetail.BookDetailActivity
import org.calvavex.readtokids.application.ui.screens.vroom.vroomTipCard.VroomTipCardView
import org.calvavex.readtokids.application.ui.screens.vroom.vroomTipCompletion.VroomTipCompletionActivity
import org.calvavex.readtokids.application.ui.screens.vroom.vroomTipDetail.VroomTipDetailActivity
import org.calvavex.readtokids.application.ui.screens.vroom.vroomTips.VroomTipsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(DeviceRunner::class)
class VroomTipsTest {
    @Test
    fun guestBrowsesTipsListensToOneAndMarksTipsDone() {
        val server = StandInServer().start()
        try {
            val device = Device().launch()
            device.click("English").click("Continue").click("Continue").answerPermissions(grant = true)
                .click("Read without an account").answerPermissions(grant = true)

            // 1. The tip of the day and the categories, each with its number of tips
            device.click("See all tips")
            assertTrue(device.screen(), device.top is VroomTipsActivity &&
                device.texts().containsAll(listOf("Tip of the day", tipOfTheDay, "Browse by category", "Mealtime", "2 tips", "Bedtime", "1 tips")))

            // 2. A category's tips, none done yet
            // The Mealtime row ("Mealtime" alone may be the tip of the day's category)
            device.click("2 tips")
            assertTrue(device.screen(), device.texts().containsAll(listOf("Small games to play while you eat together.", "Colour hunt", "What comes next?")))
            assertEquals(listOf(false, false), listOf(device.isDone("Colour hunt"), device.isDone("What comes next?")))

            // 3. A tip's detail; its audio, fetched from the stand-in (a WAV of 500 ms), plays, pauses, then plays to its end
            device.click("Colour hunt")
            assertTrue(device.screen(), device.top is VroomTipDetailActivity && device.texts().containsAll(listOf("Colour hunt", "Focus and self-control",
                "Ages 2 to 5", "Looking for colours builds attention and memory.", "Books to go with this tip", "The Little Red Fox")))
            val speaker = device.top!!.findViewById<ImageView>(R.id.speaker_icon_iv)
            val mainLooper = shadowOf(Looper.getMainLooper())
            speaker.performClick()
            mainLooper.idle()
            speaker.performClick()
            mainLooper.idle()
            assertEquals("paused while playing", R.drawable.ic_volume_high, shadowOf(speaker.drawable).createdFromResId)
            speaker.performClick()
            mainLooper.idleFor(Duration.ofMillis(450))
            assertEquals("playing", R.drawable.ic_stop, shadowOf(speaker.drawable).createdFromResId)
            mainLooper.idleFor(Duration.ofMillis(100))
            assertEquals("completed", R.drawable.ic_volume_high, shadowOf(speaker.drawable).createdFromResId)
            device.click("The Little Red Fox")
            assertTrue(device.screen(), device.top is BookDetailActivity && "The Little Red Fox" in device.texts())
            device.back()

            // 4. Done: stored and sent, then the completion screen with the tip's books; more tips
            device.click("Done")
            assertTrue(device.screen(), device.top is VroomTipCompletionActivity && device.texts().containsAll(listOf("We did it!", "The Little Red Fox")))
            val profileId = storedTips(RuntimeEnvironment.getApplication()).single().first
            assertEquals(listOf(Triple(profileId, 1, 1)), storedTips(RuntimeEnvironment.getApplication()))
            assertEquals(setOf(1), server.userApi.completedTips(profileId))
            device.click("Show more tips")
            assertTrue(device.screen(), device.top is VroomTipsActivity && tipOfTheDay in device.texts())
            assertEquals(tipOfTheDay == "Colour hunt", device.isDone(tipOfTheDay))
        } finally {
            server.stop()
        }
    }
}

/** The stand-in's tip of the day: it goes round its seed tips, one a day (UTC). */
val tipOfTheDay = listOf("Colour hunt", "What comes next?", "Goodnight, room")[(LocalDate.now(ZoneOffset.UTC).toEpochDay() % 3).toInt()]

/** Whether the tip card showing [title] has its done mark. */
fun Device.isDone(title: String): Boolean {
    var card = find(title)
    while (card !is VroomTipCardView) card = card.parent as View
    return card.findViewById<View>(R.id.check_iv).isShown
}

/** The app's VroomTipDb rows: profile, tip, synchronized. */
fun storedTips(context: Context): List<Triple<Int, Int, Int>> =
    SQLiteDatabase.openDatabase(context.getDatabasePath("user-sdk-sync-db.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
        db.rawQuery("SELECT profileId, tipId, sync FROM VroomTipDb ORDER BY tipId", null).use { c ->
            generateSequence { if (c.moveToNext()) Triple(c.getInt(0), c.getInt(1), c.getInt(2)) else null }.toList()
        }
    }
