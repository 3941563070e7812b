/*
 * Resolves one avatar by id on the injected context: a blank id falls back to Lion, otherwise the
 * full list is searched.
 */
package org.calvavex.bsh.shared.features.avatar.domain.interactor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar

class GetAvatarInteractor(
    private val coroutineContext: CoroutineContext,
    private val getAvatarsInteractor: GetAvatarsInteractor
) {

    suspend operator fun invoke(identifier: String): Avatar = withContext(coroutineContext) {
        val avatars = getAvatarsInteractor()
        if (identifier.isBlank()) {
            Avatar.Lion
        } else {
            // first throws NoSuchElementException when no avatar matches, e.g. id "004".
            avatars.first { avatar: Avatar ->
                avatar.id == identifier
            }
        }
    }
}
