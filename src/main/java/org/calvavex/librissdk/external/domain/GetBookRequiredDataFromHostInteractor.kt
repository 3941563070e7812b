/*
 * Host-implemented suspend contract, invoked like a function, returning required book settings.
 */
package org.calvavex.librissdk.external.domain

interface GetBookRequiredDataFromHostInteractor {

    suspend operator fun invoke(): BookRequiredData
}
