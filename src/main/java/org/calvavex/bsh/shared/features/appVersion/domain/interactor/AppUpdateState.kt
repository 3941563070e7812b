/*
 * Update check outcomes: none needed, optional with the latest code, or mandatory with the
 * required code.
 */
package org.calvavex.bsh.shared.features.appVersion.domain.interactor

sealed class AppUpdateState {
    object NoUpdateNeeded : AppUpdateState()
    data class OptionalUpdate(val latestVersion: Long) : AppUpdateState()
    data class MandatoryUpdate(val mandatoryVersion: Long) : AppUpdateState()
}
