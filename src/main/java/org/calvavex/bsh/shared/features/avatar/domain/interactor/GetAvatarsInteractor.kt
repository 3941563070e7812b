/*
 * Returns the fixed avatar list Lion, Bear, Alien, in that order, after switching to the injected
 * coroutine context.
 */
package org.calvavex.bsh.shared.features.avatar.domain.interactor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar

class GetAvatarsInteractor(
    private val coroutineContext: CoroutineContext
) {

    suspend operator fun invoke(): List<Avatar> = withContext(coroutineContext) {
        listOf(Avatar.Lion, Avatar.Bear, Avatar.Alien)
    }
}
