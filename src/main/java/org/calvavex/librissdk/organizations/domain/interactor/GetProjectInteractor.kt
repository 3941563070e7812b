/*
 * Fetches one Project for the given ProjectCodes by wrapping them and the header interactor in a
 * ProjectQuery, then handing that query to a generic GetInteractor<Project>. The whole call runs
 * inside the injected coroutine context and suspends until that interactor returns.
 */
package org.calvavex.librissdk.organizations.domain.interactor

import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.common.data.datasource.network.GetBookHeadersInteractor
import org.calvavex.librissdk.organizations.data.queries.ProjectCodes
import org.calvavex.librissdk.organizations.data.queries.ProjectQuery
import org.calvavex.librissdk.organizations.domain.model.Project

class GetProjectInteractor(
    private val coroutineContext: CoroutineContext,
    private val getBookHeaderInteractor: GetBookHeadersInteractor,
    private val getProjectInteractor: GetInteractor<Project>
) {
    /**
     * MainOperation applies when the caller passes no operation, and a new ProjectQuery is built
     * on every call.
     */
    suspend operator fun invoke(projectParams: ProjectCodes, operation: Operation = MainOperation): Project =
        withContext(coroutineContext) { getProjectInteractor.invoke(ProjectQuery(getBookHeaderInteractor, projectParams), operation) }
}
