/*
 * Answers the libris SDK's request for a book's activity ids by asking the per-book user activity
 * interactor and returning those ids as strings, on the injected coroutine context.
 */
package org.calvavex.bsh.shared.features.external.libris.domain

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.external.domain.GetCompletedBookActivitiesIdsFromHostInteractor
import org.calvavex.usersdk.userBookActivity.domain.interactor.GetUserBookActivitiesPerBookInteractor

/**
 * External host libris providers
 */
class GetCompletedBookActivitiesInteractor constructor(
    private val coroutineContext: CoroutineContext,
    private val getUserBookActivitiesPerBookInteractor: GetUserBookActivitiesPerBookInteractor
) : GetCompletedBookActivitiesIdsFromHostInteractor {

    override suspend fun invoke(bookId: String) = withContext(coroutineContext) {
        // Each activity id becomes its string form, in the same order; no activities gives an
        // empty list.
        getUserBookActivitiesPerBookInteractor.invoke(bookId)
            .map { it.bookActivityId.toString() }
    }
}
