/*
 * Host hook with no arguments, so the host decides which attribute to clear.
 */
package org.calvavex.usersdk.external.domain

abstract class RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor {
    abstract suspend operator fun invoke()
}
