/*
 * Declares what the deep-link feature exposes: creating book links, parsing and navigating them,
 * and saving and reading back a navigation pending for later.
 */
package org.calvavex.bsh.shared.features.deepLink

import org.calvavex.bsh.shared.features.deepLink.domain.interactor.CreateBookDeepLinkInteractor
import org.calvavex.bsh.shared.features.deepLink.domain.interactor.DeepLinkNavigator
import org.calvavex.bsh.shared.features.deepLink.domain.interactor.GetPendingNavigationDeepLinkInteractor
import org.calvavex.bsh.shared.features.deepLink.domain.interactor.SavePendingNavigationDeepLinkInteractor
import org.calvavex.bsh.shared.features.deepLink.helper.DeepLinkParser

interface DeepLinkComponent {

    fun createBookDeepLinkInteractor(): CreateBookDeepLinkInteractor

    fun deepLinkNavigator(): DeepLinkNavigator

    fun deepLinkParser(): DeepLinkParser


    /**
     * Exposed as a property, unlike its save counterpart; in DeepLinkDefaultModule the two share
     * one store.
     */
    val pendingNavigationDeepLinkInteractor: GetPendingNavigationDeepLinkInteractor

    fun savePendingNavigationDeepLinkInteractor(): SavePendingNavigationDeepLinkInteractor
}
