/*
 * Exposes both the shared and the app-level dependency graphs through one holder.
 */
package org.calvavex.readtokids.application

import org.calvavex.bsh.shared.SharedApplicationComponent

interface BSHDependencyInjection {
    val sharedApplicationComponent: SharedApplicationComponent
    val applicationProvider: ApplicationComponent
}
