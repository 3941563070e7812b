// Stand-in for the Android device: runs the app under Robolectric as the device would, with the
// content providers of the installed (merged) manifest created before Application.onCreate.
// Robolectric does that only for its simulator, so this runner turns it on (the build's
// robolectric.bindRealServices turns on real bound services). The app keeps its graph in
// statics, as one process keeps one application: give each test class that starts the app one
// test, so that it starts in a JVM of its own (surefire reuseForks=false).
package host

import javax.inject.Named
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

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
}
