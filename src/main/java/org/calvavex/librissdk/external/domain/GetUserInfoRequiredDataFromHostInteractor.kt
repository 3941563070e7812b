/*
 * Host-implemented suspend contract, invoked like a function, returning required user info.
 */
package org.calvavex.librissdk.external.domain

interface GetUserInfoRequiredDataFromHostInteractor {

    suspend operator fun invoke(): UserInfoRequiredData
}
