/*
 * Stores an OAuthToken under a fixed KeyQuery key using a CacheOperation. The put runs on the
 * injected coroutine context, and its result is discarded.
 */
package org.calvavex.usersdk.user.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.library.oauth.domain.model.OAuthToken
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class SaveAuthTokenInteractor constructor(
        private val coroutineContext: CoroutineContext,
        private val putInteractor: PutInteractor<OAuthToken>,
        private val logger: Logger
) {

    suspend operator fun invoke(token: OAuthToken): Unit = withContext(coroutineContext) {
        // The key is hard-coded, so every call targets the same key whatever token is passed.
        putInteractor(token, KeyQuery("worldreader"), CacheOperation())
    }

}
