/*
 * Reports whether a referrer is stored by trying to load one through GetReferrerInteractor.
 */
package org.calvavex.core.referrer.domain.interactor

import com.melreria.kotlin.error.DataNotFoundException

import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

class HasReferrerInteractor(
    private val coroutineContext: CoroutineContext,
    val getReferrerInteractor: GetReferrerInteractor
) {

    suspend operator fun invoke(): Boolean = withContext(coroutineContext) {
        return@withContext try {
            getReferrerInteractor()
            true
        } catch (exception: DataNotFoundException) {
            false
        }
    }
}
