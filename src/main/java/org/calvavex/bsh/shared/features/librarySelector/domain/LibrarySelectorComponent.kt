/*
 * Contract for getting a GetUserLibrariesInteractor without depending on how it is assembled.
 */
package org.calvavex.bsh.shared.features.librarySelector.domain

import org.calvavex.bsh.shared.features.librarySelector.domain.interactor.GetUserLibrariesInteractor

interface LibrarySelectorComponent {
    val userLibrariesInteractor: GetUserLibrariesInteractor
}
