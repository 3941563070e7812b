/*
 * Host-implemented suspend contract returning the completed activity ids for the given id.
 */
package org.calvavex.librissdk.external.domain

interface GetCompletedBookActivitiesIdsFromHostInteractor {

    suspend operator fun invoke(id: String): List<String>
}
