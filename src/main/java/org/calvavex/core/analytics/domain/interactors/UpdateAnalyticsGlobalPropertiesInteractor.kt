/*
 * Sets the global analytics properties for a user in one pass. It writes the project id and user
 * id first, then the access code and auth provider when they are given, and then the
 * organization-code and client-id config. All steps run in that order on the injected context
 * inside one try block.
 */
package org.calvavex.core.analytics.domain.interactors

import com.melreria.kotlin.common.logger.Logger
import com.calvavex.core.analytics.interactors.PutAuthProviderInAnalyticsGlobalAttributesInteractor
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.experience.domain.model.UserInfo
import kotlin.coroutines.CoroutineContext

//@formatter:off
/**
 * Interactor that updates the analytics attributes that are going to be part of our
 * global analytics properties.
 */
class UpdateAnalyticsGlobalPropertiesInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val putAnalyticsUserIdInteractor: PutAnalyticsUserIdInteractor,
    private val putAnalyticsAccessCodeInteractor: PutAnalyticsAccessCodeInteractor,
    private val putAnalyticsProjectIdInteractor: PutAnalyticsProjectIdInteractor,
    private val configAnalyticsAttributesInteractor: PinpointConfigAnalyticsAttributesInteractor,
    private val putAuthProviderInAnalyticsGlobalAttributesInteractor: PutAuthProviderInAnalyticsGlobalAttributesInteractor,
    private val logger: Logger,
) {
//@formatter:on

    private val tag = "UpdateAnalyticsGlobalPropertiesInteractor"

    /**
     * Called only when the caller passes no userInfo.
     */
    private suspend fun getUserInfo() = getUserInfoInteractor()

    suspend operator fun invoke(
        userId: String,
        userInfo: UserInfo?,
        unlockCode: String?,
        authProvider: String?,
        androidAppClientId: String
    ): Unit = withContext(coroutineContext) {

        // Any Exception from a step skips every later step and is only logged, so the caller never
        // sees the failure. Steps that finished before it stay applied.
        try {
            // Falls back to the stored user info when none is passed in
            putAnalyticsProjectIdInteractor((userInfo ?: getUserInfo()).project.id.toString())
            // The user id is written on every call, after the project id.
            putAnalyticsUserIdInteractor(userId)

            // A null unlock code skips the access-code write.
            unlockCode?.let {
                putAnalyticsAccessCodeInteractor(it)
            }

            // A null auth provider skips this write.
            authProvider?.let {
                putAuthProviderInAnalyticsGlobalAttributesInteractor(it)
            }

            // The organization code comes only from the passed userInfo, not from the fallback.
            // For example, a null userInfo passes a null code here even though the project id
            // above used the stored user info.
            configAnalyticsAttributesInteractor(userInfo?.project?.organizationCode, androidAppClientId)

        } catch (ex: Exception) {
            // Only the exception message is logged, not the stack trace.
            logger.e(tag, "Error on updateGlobalProperties " + ex.message)
        }
    }
}
