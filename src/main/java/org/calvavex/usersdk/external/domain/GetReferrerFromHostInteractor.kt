/*
 * Suspending hook the host implements to return Referrer data.
 */
package org.calvavex.usersdk.external.domain

abstract class GetReferrerFromHostInteractor {
    abstract suspend operator fun invoke(): Referrer
}
