/*
 * Callback a presenter uses to hand fetched branding to its screen.
 */
package org.calvavex.bsh.shared.screens.base

import org.calvavex.librissdk.experience.domain.model.Branding

interface BSHBaseView {
    /**
     * Apply updated/retrieved branding
     */
    fun onApplyBranding(branding: Branding)
}
