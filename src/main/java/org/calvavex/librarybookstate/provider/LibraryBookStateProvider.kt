/*
 * Gathers the five library book state interactors behind one interface, so callers depend on this
 * set of operations rather than on how the storage and interactors behind them are wired together.
 */
package org.calvavex.librarybookstate.provider

import org.calvavex.librarybookstate.domain.DeleteLibraryBookStateInteractor
import org.calvavex.librarybookstate.domain.GetAllLibraryBookStateInteractor
import org.calvavex.librarybookstate.domain.HasMoreUsersThisBookInteractor
import org.calvavex.librarybookstate.domain.IsLibraryBookStateInteractor
import org.calvavex.librarybookstate.domain.PutLibraryBookStateInteractor

interface LibraryBookStateProvider {
    val hasMoreUsersThisBookInteractor: HasMoreUsersThisBookInteractor
    val getAllLibraryBookStateInteractor: GetAllLibraryBookStateInteractor
    val putLibraryBookStateInteractor: PutLibraryBookStateInteractor
    val deleteLibraryBookStateInteractor: DeleteLibraryBookStateInteractor
    val isLibraryBookStateInteractor: IsLibraryBookStateInteractor
}
