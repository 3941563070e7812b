/*
 * Contract for a callable that returns a country code string.
 */
package org.calvavex.image

interface GetCountryCodeFromHostInteractor {
  operator fun invoke(): String
}
