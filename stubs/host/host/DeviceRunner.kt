// Stand-in for the Android device: runs the app under Robolectric as the device would, with the
// content providers of the installed (merged) manifest created before Application.onCreate.
// Robolectric does that only for its simulator, so this runner turns it on (the build's
// robolectric.bindRealServices turns on real bound services). The app keeps its graph in
// statics, as one process keeps one application: give each test class that starts the app one
// test, so that it starts in a JVM of its own (surefire reuseForks=false). What the device holds
// before the app first starts (the data an earlier version of the app left) is written by the test
// class's static beforeAppStarts(Context), when it has one, before Application.onCreate.
// Its media player fetches the network sounds it plays (DeviceMediaPlayer).
package host

import android.app.Application
import android.app.Instrumentation
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import java.lang.reflect.Method
import java.net.URL
import java.security.SecureRandom
import java.util.Locale
import javax.inject.Named
import javax.sound.sampled.AudioSystem
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.android.internal.RoboMonitoringInstrumentation
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.pluginapi.config.ConfigurationStrategy
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNotificationManager
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.util.DataSource

class DeviceRunner(testClass: Class<*>) : RobolectricTestRunner(
    testClass,
    defaultInjector()
        .bind(AndroidSandbox.TestEnvironmentSpec::class.java, AndroidSandbox.TestEnvironmentSpec(DeviceEnvironment::class.java))
        .build()
) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val hook = bootstrappedMethod.declaringClass.methods.firstOrNull { it.name == "beforeAppStarts" }
        if (hook != null) System.getProperties()[BEFORE_APP_STARTS] = hook else System.getProperties().remove(BEFORE_APP_STARTS)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

private const val BEFORE_APP_STARTS = "device.beforeAppStarts"

private val INSTALL_TIME_PERMISSIONS = setOf(
    "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK",
    "android.permission.RECEIVE_BOOT_COMPLETED", "android.permission.FOREGROUND_SERVICE",
)

class DeviceEnvironment(
    @Named("runtimeSdk") runtimeSdk: Sdk,
    @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>,
    lifecyclePlugins: Array<TestEnvironmentLifecyclePlugin>,
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins) {
    init {
        setInstallContentProviders(true)
    }

    override fun setUpApplicationState(testName: String, config: ConfigurationStrategy.Configuration, appManifest: AndroidManifest) {
        // A device has its ANDROID_ID (64 random bits, in hex) before any app starts
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "%016x".format(SecureRandom().nextLong()))
        // Its text-to-speech engine speaks English: one US English voice is installed, no other
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        ShadowTextToSpeech.addVoice(Voice("en-us-x-device", Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, emptySet()))
        super.setUpApplicationState(testName, config, appManifest)
    }

    override fun pickInstrumentation(): Instrumentation = object : RoboMonitoringInstrumentation() {
        override fun callApplicationOnCreate(app: Application) {
            // The app runs in its default process, named after its package, with the install-time
            // permissions its manifest asks for
            app.applicationInfo.processName = app.packageName
            shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions.orEmpty().filter { it in INSTALL_TIME_PERMISSIONS }.toTypedArray())
            // Its network reaches the internet: the connection is validated
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
            (System.getProperties()[BEFORE_APP_STARTS] as? Method)?.invoke(null, app)
            super.callApplicationOnCreate(app)
        }
    }
}

/** The device's notification manager: a channel outside any group has no group (null), not an error. */
@Implements(NotificationManager::class)
class DeviceNotificationManager : ShadowNotificationManager() {
    @Implementation
    override fun getNotificationChannelGroup(id: String?): NotificationChannelGroup? = id?.let { super.getNotificationChannelGroup(it) }
}

/**
 * The device's media player streams a network URL: it fetches the sound (WAV, AIFF or AU) and plays
 * it for as long as it lasts; Robolectric's player then plays it on the main thread's clock.
 */
@Implements(MediaPlayer::class)
class DeviceMediaPlayer : ShadowMediaPlayer() {
    @Implementation
    override fun setDataSource(path: String) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            val sound = AudioSystem.getAudioInputStream(URL(path).readBytes().inputStream())
            addMediaInfo(DataSource.toDataSource(path), MediaInfo((sound.frameLength * 1000 / sound.format.frameRate).toInt(), 0))
        }
        super.setDataSource(path)
    }
}

/** The device's text-to-speech engine: once bound, it tells the app that it is ready, as an engine does. */
@Implements(TextToSpeech::class)
class DeviceTextToSpeech : ShadowTextToSpeech() {
    @Implementation
    override fun initTts(): Int {
        Handler(Looper.getMainLooper()).post { onInitListener.onInit(TextToSpeech.SUCCESS) }
        return TextToSpeech.SUCCESS
    }
}
