/*
 * Holds a coroutine context and a DeleteInteractor privately, with no class body or behaviour
 * defined.
 */
package org.calvavex.image.downloader.domain.interactor

import com.melreria.kotlin.domain.interactor.DeleteInteractor

import kotlin.coroutines.CoroutineContext

class DeleteImageInteractor(private val coroutineContext: CoroutineContext, private val deleteImageInteractor: DeleteInteractor)
