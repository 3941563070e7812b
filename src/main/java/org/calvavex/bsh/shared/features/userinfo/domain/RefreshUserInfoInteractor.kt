/*
 * Loads user info on a coroutine context supplied by the caller. It asks for a main sync first and
 * falls back to the cache only when the sync throws.
 */
package org.calvavex.bsh.shared.features.userinfo.domain

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainSyncOperation

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.experience.domain.model.UserInfo

class RefreshUserInfoInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserInfoInteractor: GetUserInfoInteractor
) {
    /**
     * withContext runs the whole attempt, including the cache fallback, on the injected context,
     * so callers need not switch dispatchers themselves.
     */
    suspend operator fun invoke(): UserInfo = withContext(coroutineContext) {
        try {
            getUserInfoInteractor(operation = MainSyncOperation)
        } catch (e: Exception) {
            // Fall back to the cached value; if that fails too, report the original sync error
            try {
                getUserInfoInteractor(operation = CacheOperation())
            } catch (cacheException: Exception) {
                throw e
            }
        }
    }
}
