/*
 * Contract for obtaining the interactor that requires a BSH user id.
 */
package org.calvavex.bsh.shared.features.external

import org.calvavex.bsh.shared.features.external.reader.domain.GetBSHUserIdRequiredInteractor

interface ReaderExternalComponent {
    val bSHUserIdRequiredInteractor: GetBSHUserIdRequiredInteractor
}
