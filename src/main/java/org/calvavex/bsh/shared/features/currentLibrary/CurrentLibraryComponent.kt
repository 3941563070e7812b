/*
 * Exposes the single access point through which callers get the current-library lookup.
 */
package org.calvavex.bsh.shared.features.currentLibrary

import org.calvavex.bsh.shared.features.currentLibrary.domain.interactor.GetCurrentLibraryInteractor

interface CurrentLibraryComponent {

    val currentLibraryInteractor: GetCurrentLibraryInteractor
}
