/*
 * Suspending hook the host implements to set one analytics global attribute.
 */
package org.calvavex.usersdk.external.domain

abstract class PutGuestTokenInAnalyticsGlobalAttributesFromHostInteractor {
    abstract suspend operator fun invoke(key: String, value: String)
}
