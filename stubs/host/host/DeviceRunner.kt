// Stand-in for the Android device: runs the app under Robolectric as the device would, with the
// content providers of the installed (merged) manifest created before Application.onCreate.
// Robolectric does that only for its simulator, so this runner turns it on (the build's
// robolectric.bindRealServices turns on real bound services). The app keeps its graph in
// statics, as one process keeps one application: give each test class that starts the app one
// test, so that it starts in a JVM of its own (surefire reuseForks=false).
package host

import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import java.security.SecureRandom
import java.util.Locale
import javax.inject.Named
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.pluginapi.config.ConfigurationStrategy
import org.robolectric.shadows.ShadowNotificationManager
import org.robolectric.shadows.ShadowTextToSpeech

class DeviceRunner(testClass: Class<*>) : RobolectricTestRunner(
    testClass,
    defaultInjector()
        .bind(AndroidSandbox.TestEnvironmentSpec::class.java, AndroidSandbox.TestEnvironmentSpec(DeviceEnvironment::class.java))
        .build()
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
}

/** The device's notification manager: a channel outside any group has no group (null), not an error. */
@Implements(NotificationManager::class)
class DeviceNotificationManager : ShadowNotificationManager() {
    @Implementation
    override fun getNotificationChannelGroup(id: String?): NotificationChannelGroup? = id?.let { super.getNotificationChannelGroup(it) }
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
