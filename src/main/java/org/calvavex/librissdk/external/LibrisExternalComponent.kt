/*
 * Describes what the SDK takes from its host app: a brand provider, a default color branding, and
 * four suspend interactors. Those interactors supply book settings, user info, the completed
 * activity ids for an id, and whether a given book version is downloaded. Feature modules, such as
 * the featured module, read these through this interface.
 */
package org.calvavex.librissdk.external

import org.calvavex.librissdk.experience.domain.model.DefaultColorBranding
import org.calvavex.librissdk.external.domain.GetBookRequiredDataFromHostInteractor
import org.calvavex.librissdk.external.domain.GetCompletedBookActivitiesIdsFromHostInteractor
import org.calvavex.librissdk.external.domain.GetUserInfoRequiredDataFromHostInteractor
import org.calvavex.librissdk.external.domain.IsBookDownloadedFromHostInteractor
import org.calvavex.librissdk.provider.BrandProvider

interface LibrisExternalComponent {

    // Provider
    fun brandProvider(): BrandProvider

    // Domain
    val bookRequiredDataFromHostInteractor: GetBookRequiredDataFromHostInteractor
    fun completedBookActivitiesIdsFromHostInteractor(): GetCompletedBookActivitiesIdsFromHostInteractor
    val defaultColorBranding: DefaultColorBranding
    val userInfoRequiredDataFromHostInteractor: GetUserInfoRequiredDataFromHostInteractor
    fun isBookDownloadedFromHostInteractor(): IsBookDownloadedFromHostInteractor
}
