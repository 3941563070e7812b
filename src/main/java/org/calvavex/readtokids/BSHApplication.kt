/*
 * Sets up process-wide services once when the app process starts: font inflation, locale handling,
 * Amplify analytics, CleverTap push handling, a blocking data migration and a crash-report key.
 * onCreate assigns appContext before anything else, and the companion's lazy properties build the
 * dependency graph from that context on first access, so the instance's lazy logger and deep-link
 * interactor also depend on that order. Push payloads flow from CleverTap through
 * DeepLinkNavigation into a saved pending deep link. Both the migration and the deep-link save
 * block the calling thread with runBlocking.
 */
package org.calvavex.readtokids

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.amplifyframework.AmplifyException
import com.amplifyframework.analytics.pinpoint.AWSPinpointAnalyticsPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.bugfender.sdk.Bugfender
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.franmontiel.localechanger.LocaleChanger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.error.DataNotFoundException
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import kotlinx.coroutines.runBlocking
import org.calvavex.analytics.generated.models.UserEngagement
import org.calvavex.bsh.shared.SharedApplicationComponent
import org.calvavex.bsh.shared.features.appLanguages.domain.model.AppSupportedLocales
import org.calvavex.bsh.shared.features.deepLink.domain.interactor.SavePendingNavigationDeepLinkInteractor
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLinkNavigation
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLinkNavigationException
import org.calvavex.readtokids.application.ApplicationComponent
import org.calvavex.readtokids.application.BSHDependencyInjection
import org.calvavex.readtokids.application.BSHDependencyInjectionDefault
import org.calvavex.readtokids.application.common.language.asSystemLocales

class BSHApplication : Application() {

    /**
     * Built on first use from sharedAppProvider, so it can only be read after onCreate has set
     * appContext; reading it earlier throws from the lateinit property.
     */
    private val logger: Logger by lazy { sharedAppProvider.logger }

    /**
     * Lazy for the same reason as logger; it is first needed inside the push listener, which runs
     * only after onCreate has completed its setup.
     */
    private val savePendingNavigationDeepLinkInteractor: SavePendingNavigationDeepLinkInteractor by lazy {
        sharedAppProvider.deepLinkComponent.savePendingNavigationDeepLinkInteractor()
    }

    private fun initCalligraphy() {
        // Inflated text views get the Nunito regular font from assets unless their XML sets the
        // attribute named by R.attr.fontPath, which then overrides the default per view.
        ViewPump.init(
                ViewPump.builder()
                        .addInterceptor(CalligraphyInterceptor(
                                CalligraphyConfig.Builder()
                                        .setDefaultFontPath("fonts/Nunito-Regular.ttf")
                                        .setFontAttrId(R.attr.fontPath)
                                        .build()
                        )
                        )
                        .build()
        )
    }

    private fun initClevertapNotifications() {
        // Create the notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26, so older devices skip this and
            // CleverTap posts without a channel id.
            CleverTapAPI.createNotificationChannel(applicationContext, "bspa", "BookSmart", "Notifications for BookSmart", NotificationManager.IMPORTANCE_MAX, true)
        }

        // get the CleverTap default instance
        val cleverTap = CleverTapAPI.getDefaultInstance(applicationContext)
        // getDefaultInstance can return null, and then no push listener is registered, so tapped
        // notifications produce no analytics event and no pending deep link.
        cleverTap?.setCTPushNotificationListener { inputPayload ->
            try {
                // The engagement event is sent before the payload is parsed, so it is recorded
                // even when the payload cannot become a deep link.
                sharedAppProvider.analyticsComponent.analytics.sendEvent(UserEngagement("notification"))
                val deepLink = DeepLinkNavigation.getDestinationForPayload(inputPayload)
                // Blocks the listener's thread until the deep link is stored, so the destination
                // is saved before the listener returns.
                runBlocking {
                    savePendingNavigationDeepLinkInteractor(deepLink)
                }
            } catch (e: DeepLinkNavigationException) {
                // Only DeepLinkNavigationException is caught here; any other exception from
                // analytics, parsing or saving propagates out of the listener.
                logger.w("Error during creation of the deeplink navigation -> ${e.message}")
            }
        }
    }

    private fun initLocaleChanger() {
        // Uses appContext, so this must run after onCreate assigns it; the supported locale list
        // comes from AppSupportedLocales converted to system locales.
        LocaleChanger.initialize(appContext, AppSupportedLocales.asSystemLocales())
    }

    private fun initPinpoint() {
        // Both plugins are added before configure, which reads the app's Amplify configuration; if
        // any step throws AmplifyException the app keeps running without Amplify and only a log
        // line records it.
        try {
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSPinpointAnalyticsPlugin(this))
            Amplify.configure(applicationContext)
            logger.log("AWSAmplify", "Initialized Amplify")
        } catch (error: AmplifyException) {
            logger.log("AWSAmplify", "Could not initialize Amplify:\n" + error.stackTraceToString())
        }
    }

    /**
     * Returns true when no migration is needed, or when the full data migration succeeds; it
     * returns false only when migrateAllDataInteractor reports failure, and then the
     * downloaded-books step is never tried.
     */
    fun migrateDataToKMMIfNeeded(): Boolean = runBlocking {
        // This yields the interactor itself; it is invoked on the next line, so the check runs
        // inside the blocking coroutine.
        val shouldPerformMigration = applicationProvider.migrationComponent().shouldPerformMigrationToKMMInteractor()
        return@runBlocking if (!shouldPerformMigration()) {
            true
        } else {
            val dataMigrated = applicationProvider.migrationComponent().migrateAllDataInteractor()()
            if (!dataMigrated) return@runBlocking false
            // A failed downloaded books migration does not fail the whole migration
            try {
                // The double call gets the interactor and then invokes it; only
                // DataNotFoundException is absorbed, while any other exception propagates out of
                // runBlocking and onCreate.
                applicationProvider.migrationComponent().migrateDownloadedBooksInteractor()()
            } catch (e: DataNotFoundException) {
                logger.d("Migration KMM", "Downloaded books migration failed: ${e.message}")
            }
            true
        }

    }

    /**
     * appContext is assigned before any init call, because LocaleChanger and every lazy provider
     * read it. The migration runs synchronously before the analytics global attributes are set, so
     * the attributes are set after any migrated data is in place.
     */
    override fun onCreate() {
        // CleverTap's lifecycle callback is registered before super.onCreate, ahead of every other
        // initialization step.
        ActivityLifecycleCallback.register(this)
        super.onCreate()
        appContext = this
        initLocaleChanger()
        initCalligraphy()
        initPinpoint()
        initClevertapNotifications()
        migrateDataToKMMIfNeeded()
        sharedAppProvider.initAnalyticsGlobalAttributes()
        // The Crashlytics key is set only when Bugfender returns a session identifier.
        Bugfender.getSessionIdentifier()?.let { sessionUrl ->
            FirebaseCrashlytics.getInstance().setCustomKey("Bugfender_id", sessionUrl.toString())
        }
    }

    companion object {

        /**
         * Every provider is built once from appContext through this instance; Kotlin's default
         * lazy is synchronized, so concurrent first reads still build a single instance.
         */
        internal val bshDependencyInjection: BSHDependencyInjection by lazy {
            BSHDependencyInjectionDefault(appContext)
        }

        /**
         * Reads through bshDependencyInjection, so the first access here also builds the injection
         * graph.
         */
        val applicationProvider: ApplicationComponent by lazy {
            bshDependencyInjection.applicationProvider
        }

        val sharedAppProvider: SharedApplicationComponent by lazy {
            bshDependencyInjection.sharedApplicationComponent
        }

        /**
         * Set in onCreate; any read before then throws UninitializedPropertyAccessException, and
         * so does first access to any of the lazy providers above.
         */
        lateinit var appContext: Context
    }
}
