/*
 * Adapts the host's core referrer lookup to the user SDK's host-referrer contract by converting
 * the core Referrer into the SDK's Referrer type.
 */
package org.calvavex.bsh.shared.features.external.core.domain

import org.calvavex.core.referrer.domain.interactor.GetReferrerInteractor
import org.calvavex.usersdk.external.domain.GetReferrerFromHostInteractor
import org.calvavex.usersdk.external.domain.Referrer

class UserSdkGetReferrerInteractor(
    private val getReferrerInteractor: GetReferrerInteractor
) : GetReferrerFromHostInteractor() {
    override suspend fun invoke(): Referrer {
        val referrer: org.calvavex.core.referrer.domain.model.Referrer = getReferrerInteractor()
        // Fields are passed by position, so their order must match the SDK Referrer constructor's
        // parameters.
        return Referrer(
            referrer.deviceId,
            referrer.userId,
            referrer.campaign,
            referrer.referrerRaw
        )
    }
}
