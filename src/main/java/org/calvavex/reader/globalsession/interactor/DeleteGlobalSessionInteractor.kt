/*
 * Holds a coroutine context and a delete interactor but defines no operation itself.
 */
package org.calvavex.reader.globalsession.interactor

import com.melreria.kotlin.domain.interactor.DeleteInteractor
import kotlin.coroutines.CoroutineContext

class DeleteGlobalSessionInteractor(
  private val coroutineContext: CoroutineContext,
  private val deleteInteractor: DeleteInteractor
)
