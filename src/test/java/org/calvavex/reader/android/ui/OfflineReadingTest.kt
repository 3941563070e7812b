package org.calvavex.reader.android.ui

import host.Device
import host.DeviceRunner
import org.calvavex.readtokids.application.ui.screens.reader.BSHReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import server.StandInServer

/** A downloaded book read with the backend gone, from the reader cache alone (reader job 12). */
@RunWith(DeviceRunner::class)
class OfflineReadingTest {
    @Test
    fun guestDownloadsABookAndReadsItWithTheBackendStopped() {
        val server = StandInServer().start()
        try {
            val device = Device().apply { quietMillis = 400 }.openBookDetailAsGuest("El sol y la luna")
            device.click("Download").waitFor("the download") { "Remove" in device.texts() }
            val files = listOf("OEBPS/cap1.xhtml", "OEBPS/cap2.xhtml", "OEBPS/audio/cap1.wav")
            // Confirms the download fetched both chapters and the narration audio from the reader
            // resource API before the backend goes away.
            assertTrue(server.requests.toString(), files.all { server.servedResource("6f1c2a10-0002-4c1e-9a00-0000000000e2/2", it) })
            server.stop()

            device.click("Start reading").waitForDocument(1)
            assertEquals(device.screen(), BSHReaderActivity::class.java, device.top?.javaClass)
            assertTrue("El sol sale por la mañana" in device.webView().served.single().second!!.decodeToString())
            device.layOut(pages = 1, screenText = "El sol sale por la mañana y dice: «¡Hola, niños!»")
            device.waitFor("the narration") { analyticsEvents().any { "eventName: AudioPlay," in it && "audio_file: \"OEBPS/audio/cap1.wav\"" in it } }
            device.tapPage(350).waitForDocument(2).layOut(pages = 1, screenText = "La luna sale por la noche y dice: «¡Buenas noches!»")
            assertTrue("La luna sale por la noche" in device.webView().served.last().second!!.decodeToString())
            assertTrue(device.screen(), "Page 1 of 1" in device.tapPage(180).texts() && "La luna" in device.texts())
        } finally {
            // Stops the server even if an assertion fails before the earlier stop.
            server.stop()
        }
    }
}
