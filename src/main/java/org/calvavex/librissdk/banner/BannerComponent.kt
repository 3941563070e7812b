/*
 * Declares the banner feature's entry point, which exposes only the active banner interactor.
 */
package org.calvavex.librissdk.banner

import org.calvavex.librissdk.banner.domain.interactor.GetBannerActiveInteractor

interface BannerComponent {
    val bannerActiveInteractor: GetBannerActiveInteractor
}
