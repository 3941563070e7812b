/*
 * Produces the user id that the library book state code requires, switching to the injected
 * coroutine context for the work. The user type is read first. A NONE user yields the fixed id
 * "0"; any other type fetches the user with a CacheOperation and returns its id.
 */
package org.calvavex.bsh.shared.features.external.reader.domain

import com.melreria.kotlin.data.operation.CacheOperation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librarybookstate.provider.GetUserIdRequiredInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.model.UserType

class GetBSHUserIdRequiredInteractor(
        private val coroutineContext: CoroutineContext,
        private val getUserTypeInteractor: GetUserTypeInteractor,
        private val getUserInteractor: GetUserInteractor
) : GetUserIdRequiredInteractor() {

    override suspend fun invoke(): String = withContext(coroutineContext) {
        val userType = getUserTypeInteractor()
        // Only the else branch fetches the user, so a NONE user triggers no user lookup.
        if (userType == UserType.NONE) {
            "0"
        } else {
            getUserInteractor(CacheOperation()).id
        }
    }
}
