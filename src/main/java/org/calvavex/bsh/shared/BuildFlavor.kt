/*
 * Describes a build flavor through its name and two feature switches.
 */
package org.calvavex.bsh.shared

interface BuildFlavor {
    val flavorName: String
    val notificationSettingsDisabled: Boolean
    val loginDisabled: Boolean
}
