/*
 * Binds an unlock code to a user by sending a put query through the generic put interactor on the
 * injected coroutine context, and returns the resulting UserInfo. Two data-layer failures are
 * turned into domain errors, so callers can tell an already unlocked code from a wrong one.
 */
package org.calvavex.librissdk.experience.domain.interactor

import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.error.DataNotFoundException
import com.melreria.kotlin.error.UnauthorizedException
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.experience.data.query.BindUnlockCodeAndUser
import org.calvavex.librissdk.experience.data.query.PutUserInfoQuery
import org.calvavex.librissdk.experience.domain.error.CodeAlreadyUnlockedException
import org.calvavex.librissdk.experience.domain.error.WrongCodeException
import org.calvavex.librissdk.experience.domain.model.UserInfo
import kotlin.coroutines.CoroutineContext

class BindAccessCodeAndUserInteractor(
        private val coroutineContext: CoroutineContext,
        private val getBookHeaderInteractor: GetBookHeadersInteractor,
        private val putInteractor: PutInteractor<UserInfo>) {

    suspend operator fun invoke(userId: String, unlockCode: String): UserInfo = withContext(coroutineContext) {
        try {
            // The query wraps the header interactor with the code and the user.
            // BindUnlockCodeAndUser takes the code first, which is the reverse of this method's
            // parameter order.
            val putQuery = PutUserInfoQuery(
                    getBookHeaderInteractor,
                    BindUnlockCodeAndUser(unlockCode, userId)
            )

            putInteractor(operation = MainOperation, query = putQuery)
        } catch (exception: Exception) {
            // UnauthorizedException becomes CodeAlreadyUnlockedException and DataNotFoundException
            // becomes WrongCodeException. Every other exception, cancellation included, is
            // rethrown unchanged.
            throw when (exception) {
                is UnauthorizedException -> CodeAlreadyUnlockedException()
                is DataNotFoundException -> WrongCodeException()
                else -> exception
            }
        }
    }
}
