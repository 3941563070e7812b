/*
 * Moves a stored OAuth token into the OAuthToken model, saves it, then loads the user and
 * refreshes that user's books, book activities and preferences. The single invoke method runs
 * these steps in a fixed order, so the token is stored before any user data is requested. Only
 * UnauthorizedException and DataNotFoundException are logged and swallowed; other exceptions reach
 * the caller.
 */
package org.calvavex.readtokids.application.migration.authToken.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.data.operation.MainSyncOperation
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.error.DataNotFoundException
import com.melreria.kotlin.error.UnauthorizedException
import com.melreria.kotlin.library.oauth.domain.model.OAuthToken
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.readtokids.application.migration.authToken.model.OAuthTokenMigration
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.SaveAuthTokenInteractor
import org.calvavex.usersdk.user.domain.interactor.SaveUserInteractor
import org.calvavex.usersdk.userBook.domain.interactor.GetAllUserBookInteractor
import org.calvavex.usersdk.userBook.domain.query.UserBookQuery
import org.calvavex.usersdk.userBookActivity.domain.interactor.SyncUserBookActivitiesInteractor
import org.calvavex.usersdk.userPreferences.domain.interactor.SyncUserPreferencesInteractor

class MigrateAuthTokenInteractor(
    private val coroutineContext: CoroutineContext,
    private val saveAuthTokenInteractor: SaveAuthTokenInteractor,
    private val getAuthTokenInteractor: GetInteractor<OAuthTokenMigration>,
    private val getUserInteractor: GetUserInteractor,
    private val saveUserInteractor: SaveUserInteractor,
    private val getUserBooksInteractor: GetAllUserBookInteractor,
    private val syncUserBookActivitiesInteractor: SyncUserBookActivitiesInteractor,
    private val syncUserPreferencesInteractor: SyncUserPreferencesInteractor,
    private val logger: Logger,
) {

    /**
     * Runs on the injected coroutine context, and the steps run one after another, so an exception
     * skips every step after the one that threw.
     */
    suspend operator fun invoke(): Unit = withContext(coroutineContext) {
        try {
            val rnToken = getAuthTokenInteractor.invoke()
            // Every field is copied unchanged except scopes, where null becomes an empty list.
            val oauthToken = OAuthToken(
                accessToken = rnToken.accessToken,
                tokenType = rnToken.tokenType,
                expiresIn = rnToken.expiresIn,
                refreshToken = rnToken.refreshToken,
                scopes = rnToken.scopes.orEmpty()
            )
            saveAuthTokenInteractor.invoke(oauthToken)

            // The user id fetched here drives both the book query and the preference sync below.
            val user = getUserInteractor.invoke(MainOperation)
            saveUserInteractor.invoke(user)
            // The returned books are discarded, so only the fetch itself through MainSyncOperation
            // matters here.
            getUserBooksInteractor.invoke(UserBookQuery.GetAll(user.id), MainSyncOperation)

            syncUserBookActivitiesInteractor.invoke()
            syncUserPreferencesInteractor.invoke(user.id)
        } catch (e: UnauthorizedException) {
            // Steps that finished before the failure, such as a saved token, are not rolled back.
            logger.d("Migration KMM", "Auth Token migration failed: ${e.message}")
            // TODO: handle exception if needed
        } catch (e: DataNotFoundException) {
            logger.d("Migration KMM", "Auth Token migration failed: ${e.message}")
            // TODO: handle exception if needed
        }
    }
}
