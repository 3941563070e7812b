/*
 * Declares what the app-wide graph must expose: logging, image loading, navigation and tips audio
 * as properties, and locale, deep links, location, permissions and migration as functions.
 */
package org.calvavex.readtokids.application

import com.melreria.kotlin.common.logger.Logger
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.common.image.ImageLoader
import org.calvavex.readtokids.application.common.audio.MediaPlayerTips
import org.calvavex.readtokids.application.common.deepLink.DeepLinkHandler
import org.calvavex.readtokids.application.common.location.LocationUpdater
import org.calvavex.readtokids.application.common.permission.PermissionChecker
import org.calvavex.readtokids.application.migration.MigrationComponent
import org.calvavex.readtokids.application.ui.helper.authProvider.GoogleNetworkController
import org.calvavex.readtokids.application.ui.screens.Navigator

@Suppress("PropertyName")
/**
 * The main entry point for the app's dependencies.
 */
interface ApplicationComponent {
    val logger: Logger
    val imageLoader: ImageLoader

    val navigator: Navigator
    val mediaPlayerTips: MediaPlayerTips

    /**
     * Neither the properties nor the functions here promise a shared instance; whether each access
     * builds a new object is left to the implementation.
     */
    fun localeProvider(): LocaleProvider
    fun deepLinkHandler(): DeepLinkHandler
    fun locationUpdater(): LocationUpdater
    fun permissionChecker(): PermissionChecker
    fun migrationComponent(): MigrationComponent
    val googleNetworkController: GoogleNetworkController
}
