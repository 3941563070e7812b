/*
 * Contract that exposes four Libris interactors: completed book activities, required book data,
 * required user info data, and whether a book was downloaded from the host. Each implementation
 * decides when these are created.
 */
package org.calvavex.bsh.shared.features.external

import org.calvavex.bsh.shared.features.external.libris.domain.GetCompletedBookActivitiesInteractor
import org.calvavex.bsh.shared.features.external.libris.domain.GetLibrisBookRequiredDataInteractor
import org.calvavex.bsh.shared.features.external.libris.domain.GetLibrisUserInfoRequiredDataInteractor
import org.calvavex.bsh.shared.features.external.libris.domain.LibrisIsBookDownloadedFromHostInteractor

interface LibrisExternalComponent {
    val getCompletedBookActivitiesInteractor: GetCompletedBookActivitiesInteractor
    val getLibrisBookRequiredDataInteractor: GetLibrisBookRequiredDataInteractor
    val getLibrisUserInfoRequiredDataInteractor: GetLibrisUserInfoRequiredDataInteractor
    val isBookDownloadedFromHostInteractor: LibrisIsBookDownloadedFromHostInteractor
}
