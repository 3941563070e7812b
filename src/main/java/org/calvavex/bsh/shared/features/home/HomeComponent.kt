/*
 * Declares what the home feature exposes to callers: the interactors for home data, home
 * categories and full information on downloaded books, implemented by HomeDefaultModule.
 */
package org.calvavex.bsh.shared.features.home

import org.calvavex.bsh.shared.features.home.domain.GetBooksDownloadedFullInformationInteractor
import org.calvavex.bsh.shared.features.home.domain.GetHomeCategoriesDataInteractor
import org.calvavex.bsh.shared.features.home.domain.GetHomeDataInteractor

interface HomeComponent {
    val homeDataInteractor: GetHomeDataInteractor
    val homeCategoriesDataInteractor: GetHomeCategoriesDataInteractor
    val booksDownloadedFullInformationInteractor: GetBooksDownloadedFullInformationInteractor
}
