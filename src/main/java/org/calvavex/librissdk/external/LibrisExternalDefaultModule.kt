/*
 * Implements the external component by forwarding each interactor to the host dependencies
 * component, keeping only the default branding passed in at construction.
 */
package org.calvavex.librissdk.external

import org.calvavex.librissdk.experience.domain.model.DefaultColorBranding
import org.calvavex.librissdk.external.domain.GetBookRequiredDataFromHostInteractor
import org.calvavex.librissdk.external.domain.GetCompletedBookActivitiesIdsFromHostInteractor
import org.calvavex.librissdk.external.domain.GetUserInfoRequiredDataFromHostInteractor
import org.calvavex.librissdk.external.domain.IsBookDownloadedFromHostInteractor
import org.calvavex.librissdk.provider.BrandProvider
import org.calvavex.librissdk.provider.LibrisExternalFromHostDependenciesComponent

class LibrisExternalDefaultModule(
    private val librisExternalFromHost: LibrisExternalFromHostDependenciesComponent,
    override val defaultColorBranding: DefaultColorBranding
) : LibrisExternalComponent {

    /**
     * Builds a new BrandProvider on every call; nothing is cached here, so callers get distinct
     * instances.
     */
    override fun brandProvider() = BrandProvider()

    /**
     * A custom getter, so the host's interactor is read again on every access instead of being
     * captured once at construction.
     */
    override val bookRequiredDataFromHostInteractor get() =
        librisExternalFromHost.bookRequiredDataFromHostInteractor

    override fun completedBookActivitiesIdsFromHostInteractor() =
        librisExternalFromHost.completedBookActivitiesIdsFromHostInteractor

    override val userInfoRequiredDataFromHostInteractor get() =
        librisExternalFromHost.userInfoRequiredDataFromHostInteractor

    override fun isBookDownloadedFromHostInteractor() =
        librisExternalFromHost.isBookDownloadedFromHostInteractor
}
