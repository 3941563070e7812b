package org.calvavex.readtokids

import android.content.Intent
import org.calvavex.readtokids.application.ui.screens.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import host.DeviceRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(DeviceRunner::class)
class StartTest {
    @Test
    fun starts() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        ShadowLooper.idleMainLooper()
        println("ACTIVITY: " + controller.get())
    }
}
