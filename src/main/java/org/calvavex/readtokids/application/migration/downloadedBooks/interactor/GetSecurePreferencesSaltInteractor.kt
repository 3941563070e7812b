/*
 * Reads the string stored under a fixed key through the injected get interactor, running the
 * lookup on the supplied coroutine context.
 */
package org.calvavex.readtokids.application.migration.downloadedBooks.interactor

import com.melreria.kotlin.data.query.KeyQuery
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class GetSecurePreferencesSaltInteractor(
    private val coroutineContext: CoroutineContext,
    private val getInteractor: GetInteractor<String>
) {

    /**
     * Suspends the caller until the lookup on the injected context returns its value.
     */
    suspend operator fun invoke(): String = withContext(coroutineContext) {
        val query = KeyQuery("secure.pref.salt")
        getInteractor(query)
    }

}
