/*
 * Exposes the read and write interactors for the global session, so callers depend on this
 * contract and not on how the session is stored.
 */
package org.calvavex.reader.globalsession.provider

import org.calvavex.reader.globalsession.interactor.GetGlobalSessionInteractor
import org.calvavex.reader.globalsession.interactor.PutGlobalSessionInteractor

interface GlobalSessionProvider {
  val getGlobalSessionInteractor: GetGlobalSessionInteractor
  val putGlobalSessionInteractor: PutGlobalSessionInteractor
}
