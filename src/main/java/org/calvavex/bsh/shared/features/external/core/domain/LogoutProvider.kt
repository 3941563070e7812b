/*
 * Supplies the user component and post-logout navigation the logout interactor uses.
 */
package org.calvavex.bsh.shared.features.external.core.domain

import org.calvavex.bsh.shared.features.user.BSHUserComponent

interface LogoutProvider {
    val navigate: () -> (Unit)
    fun bshUserComponent(): BSHUserComponent
}
