/*
 * Declares the callbacks the host app supplies so the SDK can read book data, completed activity
 * ids, user info and download state.
 */
package org.calvavex.librissdk.provider

import org.calvavex.librissdk.external.domain.GetBookRequiredDataFromHostInteractor
import org.calvavex.librissdk.external.domain.GetCompletedBookActivitiesIdsFromHostInteractor
import org.calvavex.librissdk.external.domain.GetUserInfoRequiredDataFromHostInteractor
import org.calvavex.librissdk.external.domain.IsBookDownloadedFromHostInteractor

/**
 * LibrisDefaultModule passes an implementation only into LibrisExternalDefaultModule.
 */
interface LibrisExternalFromHostDependenciesComponent {
    val bookRequiredDataFromHostInteractor: GetBookRequiredDataFromHostInteractor
    val completedBookActivitiesIdsFromHostInteractor: GetCompletedBookActivitiesIdsFromHostInteractor
    val userInfoRequiredDataFromHostInteractor: GetUserInfoRequiredDataFromHostInteractor
    val isBookDownloadedFromHostInteractor: IsBookDownloadedFromHostInteractor
}
