/*
 * Contract for a callable that maps a host and header pairs to header pairs.
 */
package org.calvavex.image

interface GetRequiredHeadersFromHostInteractor {
  operator fun invoke(host: String, headers: List<Pair<String, String>>): List<Pair<String, String>>
}
