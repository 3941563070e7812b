/*
 * Play Store flavor: named "playStore", with notification settings and login both enabled.
 */
package org.calvavex.bsh.shared

object BuildFlavorPlayStore : BuildFlavor {
    override val flavorName: String = "playStore"
    override val notificationSettingsDisabled: Boolean = false
    override val loginDisabled: Boolean = false
}
