/*
 * Loads the cached user analytics model on the injected coroutine context and returns it. A stored
 * model with an empty device id gets one from the device id interactor and is written back before
 * being returned. When nothing is stored yet, it returns an all-empty model without saving it.
 */
package org.calvavex.core.analytics.domain.interactors

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.error.DataNotFoundException
import kotlinx.coroutines.withContext
import org.calvavex.common.device.domain.interactor.GetDeviceIdInteractor
import org.calvavex.core.analytics.data.query.UserInfoAnalyticsModelQuery
import org.calvavex.core.analytics.domain.model.UserInfoAnalyticsModel
import kotlin.coroutines.CoroutineContext

class GetUserInfoAnalyticsInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserInfoAnalyticsInteractor: GetInteractor<UserInfoAnalyticsModel>,
    private val putUserInfoAnalyticsInteractor: PutInteractor<UserInfoAnalyticsModel>,
    private val getDeviceIdInteractor: GetDeviceIdInteractor
) {
    suspend operator fun invoke() = withContext(coroutineContext) {
        try {
            // Each call builds a new key query, so reads and writes here and in the Put
            // interactors address the same cache entry.
            getUserInfoAnalyticsInteractor(UserInfoAnalyticsModelQuery(), CacheOperation()).let {
                // A stored model without a device id gets one and is saved again
                if (it.deviceId.isEmpty()) {
                    val updated = it.copy(deviceId = getDeviceIdInteractor())
                    putUserInfoAnalyticsInteractor(updated, UserInfoAnalyticsModelQuery(), CacheOperation())
                    updated
                } else {
                    it
                }
            }
        } catch (e: DataNotFoundException) {
            // This default is not cached, so a Put interactor saving a copy of it stores an empty
            // device id, which the next read then fills in.
            UserInfoAnalyticsModel("", "", "", "", "")
        }
    }
}
