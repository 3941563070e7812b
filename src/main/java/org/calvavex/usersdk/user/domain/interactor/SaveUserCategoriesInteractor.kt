/*
 * Sends a user's favorite category ids for one project to the server, then copies the result into
 * the locally stored user. invoke runs on the injected context and fetches the user with
 * MainSyncOperation. It wraps the ids in a ProjectFavoriteCategory, maps that into the update
 * query and puts it. updateStoredUser then merges the returned category into the cached user and
 * saves it through SaveUserInteractor.
 */
package org.calvavex.usersdk.user.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainSyncOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.projectFavoriteCategories.data.mapper.ProjectFavoriteCategoryToProjectFavoriteCategoryEntityMapper
import org.calvavex.usersdk.projectFavoriteCategories.domain.model.ProjectFavoriteCategory
import org.calvavex.usersdk.user.data.query.UpdateUserProjectFavoriteCategoriesQuery
import org.calvavex.usersdk.user.domain.model.User
import org.calvavex.usersdk.user.domain.model.generateFavoriteProjectCategories
import kotlin.coroutines.CoroutineContext

class SaveUserCategoriesInteractor(private val coroutineContext: CoroutineContext,
                               private val userApiClient: String,
                               private val getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                               private val putInteractor: PutInteractor<ProjectFavoriteCategory>,
                               private val saveUserInteractor: SaveUserInteractor,
                               private val getUserInteractor: GetUserInteractor,
                               private val mapper: ProjectFavoriteCategoryToProjectFavoriteCategoryEntityMapper,
                               private val logger: Logger) {

    /**
     * Only the favorite categories come from the user passed in. Every other field comes from the
     * cached copy read here, and the result is whatever SaveUserInteractor returns.
     */
    private suspend fun updateStoredUser(category: ProjectFavoriteCategory, user: User): User {
        val storedUser = getUserInteractor(CacheOperation())
        val updatedUser = storedUser.copy(
                projectFavoriteCategories = user.generateFavoriteProjectCategories(category))

        return saveUserInteractor(updatedUser)
    }

    suspend operator fun invoke(categories: List<Int>, projectId: Int) = withContext(coroutineContext) {
        // The user is fetched before the put, so its categories reflect the state before this
        // update.
        val user = getUserInteractor(MainSyncOperation)
        val category = ProjectFavoriteCategory(projectId, categories)
        val query = UpdateUserProjectFavoriteCategoriesQuery(userApiClient, getUserOAuthTokenInteractor,
                mapper.map(category))
        // The put value is null because the mapped category already travels in the query. The
        // category returned here, not the one built above, is what gets stored locally.
        val savedCategory = putInteractor(null, query)
        updateStoredUser(savedCategory, user)
    }
}
