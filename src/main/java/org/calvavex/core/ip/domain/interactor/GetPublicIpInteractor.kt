/*
 * Fetches the public IP as a plain string. It sends a GET to the root path with format=json and
 * runs on the injected coroutine context.
 */
package org.calvavex.core.ip.domain.interactor

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.core.ip.domain.model.PublicIp

class GetPublicIpInteractor(
  private val coroutineContext: CoroutineContext,
  private val getInteractor: GetInteractor<PublicIp>
) {

  /**
   * No catch here, so any failure from the inner interactor reaches the caller.
   */
  suspend operator fun invoke(): String = withContext(coroutineContext) {
    getInteractor.invoke(
      query = NetworkQuery(
        method = NetworkQuery.Method.Get,
        path = "/",
        urlParams = listOf(
          "format" to "json"
        )
      )
    ).ip
  }
}
